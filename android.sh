#!/usr/bin/env bash
# Links the sources that pending-sources.txt does not name into target/sources, makes the Java of
# the .aidl files there, unpacks the AndroidX AARs into the class folders and makes R with aapt.
set -euo pipefail
src=target/sources; rm -rf "$src"; mkdir -p "$src"
for root in src/main/java stubs; do
  [ -d "$root" ] || continue
  (cd "$root" && find . -type f \( -name '*.kt' -o -name '*.java' \)) | sed 's#^\./##' | while read -r f; do
    grep -qxF "$root/$f" pending-sources.txt 2>/dev/null && continue
    mkdir -p "$src/$(dirname "$f")"; ln -s "$PWD/$root/$f" "$src/$f"
  done
done
# The Binder interfaces, from their .aidl files.
aidl --lang=java -I src/main/aidl -o "$src" src/main/aidl/*/*.aidl
aars=target/aars; gen=target/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen" target/classes target/test-classes/com/android/tools
res=(); pkgs=()
for f in "$aars"/*.aar "$aars"/test/*.aar; do
  [ -f "$f" ] || continue
  d="${f%.aar}"; mkdir -p "$d"; (cd "$d" && unzip -qo "$(readlink -f "../$(basename "$f")")")
  case "$f" in */test/*) out=target/test-classes ;; *) out=target/classes ;; esac
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out" -x 'META-INF/MANIFEST.MF'
  case "$f" in */test/*) continue ;; esac
  if [ -d "$d/res" ]; then
    find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -e 's#<id name=\("[^"]*"\)\s*/>#<item type="id" name=\1/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    find "$d/res" -name '*.xml' -path '*/layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res+=(-S "$d/res")
  fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
pkgs+=(top.drararen.blackboxa com.hello.sandbox com.kwad.sdk)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${res[@]}" \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=com.hello.miheapp
P
# The small app that the tests add to the space.
mkdir -p target/sample && printf 'dex\n035\0' > target/sample/classes.dex
aapt package -f -M src/test/apk/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk -F target/test-classes/sample.apk
(cd target/sample && aapt add ../test-classes/sample.apk classes.dex >/dev/null)
