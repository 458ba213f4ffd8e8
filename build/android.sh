#!/usr/bin/env bash
# Builds what Maven can't: unpacks the AARs onto the class path, runs Debian's aapt over the app's
# and the libraries' resources (R classes and the resource package Robolectric loads), and builds
# native-lib over Debian's SoundTouch for this machine.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/aar $T/generated-sources/r $T/native

# AARs: classes into the class path, resources cleaned for aapt v1
libres=(); packages=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar); dir=$T/aar/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    case "$name" in monitor-*|espresso-*) out=$T/test-classes ;; *) out=$T/classes ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
    done
    if [ -d "$dir/res" ]; then
      find "$dir/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
        -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
      find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
  fi
  [ -d "$dir/res" ] && libres+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

# Resources: R for the app's packages and every library package, and the .ap_ Robolectric loads
APK=$T/robovoice.ap_
if [ ! -f $APK ] || [ -n "$(find src/main/res src/main/assets src/main/AndroidManifest.xml $T/aars -newer $APK -print -quit)" ]; then
  extra=$(IFS=:; echo "cydavo.robovoice.com.robovoice:com.stfalcon.chatkit:${packages[*]}")
  rm -rf $T/generated-sources/r/*
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FRAMEWORK \
    -S src/main/res "${libres[@]}" -A src/main/assets -J $T/generated-sources/r \
    --custom-package com.cydavo.robot.voice --extra-packages "$extra" \
    --min-sdk-version 21 --target-sdk-version 34 -F $APK
fi
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$APK
android_custom_package=com.cydavo.robot.voice
PROPS

# native-lib over SoundTouch
SO=$T/native/libnative-lib.so
if [ ! -f $SO ] || [ src/main/cpp/native-lib.cpp -nt $SO ]; then
  JH=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
  g++ -O2 -shared -fPIC -o $SO src/main/cpp/native-lib.cpp -I"$JH/include" -I"$JH/include/linux" \
    $(pkg-config --cflags --libs soundtouch)
fi
