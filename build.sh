#!/bin/sh -e
A=target/aar
mvn -q dependency:copy-dependencies -DincludeTypes=aar -DoutputDirectory=$A
for f in $A/*.aar; do
  d=${f%.aar}; unzip -qo $f -d $d; unzip -qo $d/classes.jar -d target/classes
  P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
sed -i 's/<id name=/<item type="id" name=/' $A/*/res/values/values.xml
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk -M src/main/AndroidManifest.xml \
  -S src/main/res $(printf ' -S %s' $A/*/res) --extra-packages ${P#:} -J target -F target/res.apk
javac -d target/classes $(find target -name R.java)
mvn "${@:-test}"
