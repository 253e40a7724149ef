#!/usr/bin/env bash
# Makes R (com.bravavex.mibetra.R, app.R and each library's R) and the resource archive that
# Robolectric reads, with Debian's aapt, from src/main/res, the manifest and the libraries' res.
set -euo pipefail
target=$1
aars=$2
root=$(cd "$(dirname "$0")/.." && pwd)
gen=$target/generated-sources/r
fixed=$target/aar-res
packages=app
res_args=()
for aar in "$aars"/*/; do
  name=$(basename "$aar")
  if [ -f "$aar/AndroidManifest.xml" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$aar/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && packages="$packages:$pkg"
  fi
  [ -d "$aar/res" ] || continue
  if [ ! -d "$fixed/$name" ]; then
    mkdir -p "$fixed"
    cp -r "$aar/res" "$fixed/$name.tmp"
    # This aapt knows neither the API 31 attribute lStar nor the <id> element.
    find "$fixed/$name.tmp" -name '*.xml' -exec sed -i -e '/android:lStar/d' \
      -e 's/<id name=\("[^"]*"\)\s*\/>/<item type="id" name=\1\/>/g' {} +
    mv "$fixed/$name.tmp" "$fixed/$name"
  fi
  res_args+=(-S "$fixed/$name")
done
rm -rf "$gen" && mkdir -p "$gen"
aapt package -f -m -J "$gen" -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" \
  "${res_args[@]}" --auto-add-overlay --extra-packages "$packages" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$target/mibetra.ap_"
