#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks each copied AAR's classes.jar onto the
# class path (target/classes for the app's libraries, target/test-classes for the tests' ones),
# gathers the AARs' resources that Android 10's framework can read, and has aapt make R.java
# (com.zalvano.camera7 and each library's own R package) and the resource APK that Robolectric reads.
set -euo pipefail
target=$1; framework=$2
root=$(cd "$(dirname "$0")/.." && pwd)
work=$target/aar-unpacked
rm -rf "$work"; mkdir -p "$work" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
unpack() { # $1 folder of AARs, $2 class output
  for aar in "$1"/*.aar; do
    name=$(basename "$aar" .aar); dir=$work/$name
    mkdir -p "$dir"; (cd "$dir" && unzip -qo "$aar" classes.jar res/* AndroidManifest.xml R.txt 2>/dev/null || true)
    if [ -f "$dir/classes.jar" ]; then (cd "$2" && unzip -qo "$dir/classes.jar"); fi
  done
}
unpack "$target/aars/main" "$target/classes"
unpack "$target/aars/test" "$target/test-classes"

# Library resources: leave out configurations newer than the framework that aapt links against.
res_args=(-S "$root/src/main/res"); packages=()
for dir in "$work"/*/; do
  [ -d "$dir/res" ] || continue
  find "$dir/res" -mindepth 1 -maxdepth 1 -type d -regex '.*-v[3-9][0-9].*' -exec rm -rf {} +
  # this aapt knows ids only as <item type="id">, and no android:lStar (API 31)
  find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -e 's/<id name=/<item type="id" name=/g' -e '\#<attr name="android:lStar"/>#d' {} +
  res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
# Android 10's framework knows no foregroundServiceType "camera" (API 30): aapt reads a copy without it.
sed '/android:foregroundServiceType=/d' "$root/src/main/AndroidManifest.xml" > "$work/AndroidManifest.xml"
aapt package -f --auto-add-overlay --no-version-vectors -M "$work/AndroidManifest.xml" "${res_args[@]}" \
  -I "$framework" --custom-package com.zalvano.camera7 -J "$work" -F "$target/resources.ap_"
# One R with every merged resource, written for the app's package and for each library's own.
gen=$target/generated-sources/r
rm -rf "$gen"
for pkg in com.zalvano.camera7 $(printf '%s\n' "${packages[@]}" | sort -u); do
  mkdir -p "$gen/${pkg//.//}"
  sed "s/^package .*;/package $pkg;/" "$work/R.java" > "$gen/${pkg//.//}/R.java"
done

# The app's sources, less the files that build/excluded.txt names (one path under src/main/java a line).
app=$target/generated-sources/app
rm -rf "$app"; cp -r "$root/src/main/java" "$app"
grep -v '^#' "$root/build/excluded.txt" | while read -r f; do [ -n "$f" ] && rm -f "$app/$f"; done

# Robolectric finds the app's manifest and packaged resources through this file.
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.zalvano.camera7
PROPS
