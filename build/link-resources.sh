#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class path (androidx.test's on the
# test class path), links the app's resources over theirs with Debian's aapt (R.java and the resource
# apk) and writes the test_config.properties through which Robolectric finds that apk.
# Usage: link-resources.sh AARS CLASSES TEST_CLASSES R_DIR RES_APK FRAMEWORK_RES
set -euo pipefail
aars=$1 out=$2 tout=$3 rdir=$4 resapk=$5 framework=$6
mkdir -p "$rdir" "$out" "$tout/com/android/tools"
res=(-S src/main/res) pkgs=()
for a in "$aars"/*.aar; do
  d=${a%.aar}
  rm -rf "$d"; unzip -qo "$a" -d "$d"
  case $(basename "$d") in androidx.test.*) dest=$tout ;; *) dest=$out ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -x "META-INF/*" -d "$dest" || [ $? = 11 ]; fi
  done
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
  -I "$framework" -J "$rdir" --extra-packages "$extra" -F "$resapk"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.bellatra.mall\n' \
  "$PWD/src/main/AndroidManifest.xml" "$resapk" > "$tout/com/android/tools/test_config.properties"
