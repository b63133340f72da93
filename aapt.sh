#!/bin/bash
# generate-sources step (run by exec-maven-plugin after maven-dependency-plugin copied the AARs):
# unpack each AAR, put its classes on the class path, run aapt over app + library res,
# and write the file through which Robolectric finds the app's manifest and resources.
# Usage: aapt.sh <project basedir> <build directory>
set -euo pipefail
shopt -s nullglob
BASE=$1 T=$2
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk   # apt-get install aapt android-framework-res
rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
RES=() PKGS=()
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes   # test AARs (androidx.test:monitor) only on the test class path
  for aar in "$T/aar/$scope"/*.aar; do
    d=$T/aar-x/$(basename "$aar" .aar)
    mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$out"
    done
    [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && RES+=(-S "$d/res")
    # a library with symbols in R.txt reads them from <its manifest package>.R, which the AAR does not ship
    [ -s "$d/R.txt" ] && PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  done
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
# app res first (first -S wins); library res dirs become overlays, added thanks to --auto-add-overlay
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
  -S "$BASE/src/main/res" "${RES[@]}" -A "$BASE/src/main/assets" --extra-packages "$EXTRA" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
# keys read by Robolectric 4.18.1's DefaultManifestFactory (android_merged_assets is not read)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.renrolin.icebreaking
P
