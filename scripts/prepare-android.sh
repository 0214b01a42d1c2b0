#!/usr/bin/env bash
# Puts the unpacked AARs on the class path (test-only ones as jars in target/test-libs) and generates R with Debian's aapt.
# Called by Maven (exec-maven-plugin) in generate-sources, after the AARs are copied to target/aar.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/test-libs $T/generated-sources/r
res=() pkgs=(com.umeng)
for f in $T/aar/*.aar; do
  [ -d "${f%.aar}" ] || unzip -qo "$f" -d "${f%.aar}"
done
for aar in $T/aar/*/; do
  if [ -f "$aar/classes.jar" ]; then
    case "$aar" in
      *monitor-*|*espresso-*) n=$(basename "$aar"); n=${n%-[0-9]*}; cp "$aar/classes.jar" "$T/test-libs/${n##*.}.jar" ;;
      *) (cd $T/classes && unzip -qo "../../$aar/classes.jar") ;;
    esac
  fi
  case "$aar" in *monitor-*|*espresso-*) continue ;; esac
  [ -d "$aar/res" ] && res+=(-S "$aar/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.dataoke.shoppingguide.app1273424
PROPS
