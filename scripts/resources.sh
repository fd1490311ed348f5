#!/usr/bin/env bash
# Build step (run by maven-antrun-plugin in generate-sources): unpacks the AARs that
# maven-dependency-plugin copied into $1/aar, puts their classes on the class path, compiles the app's
# and the AARs' resources with Debian's aapt into $1/resources.ap_ with R in $1/generated-sources/r,
# and writes the config through which Robolectric finds that resource package.
set -e
T=$1
res=""
pkgs=gardania.technologies.my_uzmobile # the fragments read R.id.ivLogo from this package
rm -rf "$T/aar/x"
mkdir -p "$T/aar/x" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
for a in "$T"/aar/main/*.aar; do
  d=$T/aar/x/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ ! -f "$j" ] || unzip -qo "$j" -d "$T/classes"
  done
  if [ -n "$(ls "$d/res" 2>/dev/null)" ]; then
    res="$res -S $d/res"
    pkgs="$pkgs:$(grep -o 'package="[^"]*' "$d/AndroidManifest.xml" | cut -d'"' -f2)"
  fi
done
for a in "$T"/aar/test/*.aar; do
  d=$T/aar/x/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  unzip -qo "$d/classes.jar" -d "$T/test-classes"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$pkgs"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$T/resources.ap_" gardania.technologies.uzmobile \
  > "$T/test-classes/com/android/tools/test_config.properties"
