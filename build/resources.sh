#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts each AAR's classes on the class path, makes R for
# the app, com.yc.basis and every AAR with one aapt run, and tells Robolectric where the app is.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
t=target
mkdir -p $t/aar $t/classes $t/test-classes $t/generated-sources/r $t/test-classes/com/android/tools
res=() pkgs=(com.yc.basis)
unpack() { # aar, class folder
  local d=$t/aar/$(basename "$1" .aar)
  rm -rf "$d" && mkdir -p "$d" && unzip -qo "$1" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qqo "$jar" -d "$2" -x 'META-INF/*'
  done
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
}
main=$(tr ':' '\n' < $t/classpath-main.txt | grep '\.aar$' || true)
for aar in $main; do unpack "$aar" $t/classes; done
for aar in $(tr ':' '\n' < $t/classpath-test.txt | grep '\.aar$' || true); do
  grep -qxF "$aar" <<< "$main" || unpack "$aar" $t/test-classes
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/app.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/$t/app.apk
android_custom_package=com.yc.stovepipe
PROPS
