package annotations;

/** Marks a method whose result may be null. */
public @interface MayReturnNull {
}
