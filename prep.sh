#!/usr/bin/env bash
# Links the AARs' and the app's resources for Robolectric; puts their classes and R into target/classes.
set -e
cd "$(dirname "$0")"
T=target
rm -rf $T/aar $T/x $T/gen
mkdir -p $T/x $T/gen $T/classes
mvn -q -B dependency:copy-dependencies -DincludeTypes=aar -DoutputDirectory=$T/aar
S=(-S src/main/res)
P=com.android.settingslib:com.android.settingslib.widget
for a in $T/aar/*.aar; do
  d=$T/x/$(basename $a .aar)
  unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d $T/classes
  P=$P:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)
  [ -d $d/res ] || continue
  rm -rf $d/res/*-v3[1-9]*
  S+=(-S $d/res)
  find $d/res -name '*.xml' -print0 | xargs -0 -r perl -0777 -i -pe '
    BEGIN { for (@ARGV) { open F, $_; local $/; $v = <F>; $m{$1} = $2 while $v =~ /<macro name="([^"]+)">([^<]*)</g } }
    s/\@macro\/(\w+)/$m{$1}/g; s/\s*<macro name[^>]*>[^<]*<\/macro>//g;
    s/<id name=/<item type="id" name=/g; s/<attr format="[^"]*" name="android:/<attr name="android:/g;
    s/"android:lStar"/"android_lStar" format="float"/g;
    s/<dimen( name="[^"]*")>([^<]*%)<\/dimen>/<item type="dimen" format="fraction"$1>$2<\/item>/g;
    s/"\@id\//"\@+id\//g if $ARGV =~ /\/layout/'
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  "${S[@]}" --extra-packages $P -J $T/gen -F $T/app.ap_
javac -nowarn -d $T/classes $(find $T/gen -name R.java)
