#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar/{main,test}/<artifact>/, makes R and
# target/resources.ap_ with aapt, puts the AARs' classes beside the app's (test ones beside the
# tests), and points Robolectric at the resource APK.
# Usage: build/aapt.sh <framework-res.apk>   (run from the project root)
set -e
framework=$1
out=target; aars=$out/aar
mkdir -p $out/classes $out/test-classes $out/generated-sources/r
res=(); packages=()
for aar in $aars/*/*/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir"; unzip -q -o "$aar" -d "$dir"
  case $aar in $aars/main/*) classes=$out/classes;; *) classes=$out/test-classes;; esac
  if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d $classes -x 'META-INF/*'; fi
  if [ -d "$dir/res" ] && [ $classes = $out/classes ]; then
    res+=(-S "$dir/res")
    packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1))
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res[@]}" -A src/main/assets -J $out/generated-sources/r \
  -F $out/resources.ap_ --extra-packages "$extra"
mkdir -p $out/test-classes/com/android/tools
echo "android_resource_apk=$(pwd)/$out/resources.ap_" > $out/test-classes/com/android/tools/test_config.properties
