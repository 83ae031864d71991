#!/usr/bin/env bash
# Unpacks the AARs onto the class paths and makes R.java (app and libraries) with Debian's aapt.
set -euo pipefail
BASE=$1; OUT=$2; FW=/usr/share/android-framework-res/framework-res.apk
unz() { mkdir -p "$2"; if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi; }
fix_res() {
  local r=$1/res d v sedf; [ -d "$r" ] || return 0
  for d in "$r"/*-v[0-9]*; do [ -d "$d" ] || continue
    v=$(echo "${d##*/}" | grep -oE -- '-v[0-9]+' | tail -1 | tr -dc 0-9); if [ "$v" -gt 29 ]; then rm -rf "$d"; fi; done
  find "$r" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e '/<attr [^>]*name="android:/ s# format="[^"]*"##' \
    -e 's#<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
    -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g'
  find "$r" -name '*.xml' ! -path '*/values*/*' -print0 | xargs -0 -r sed -i -E \
    -e 's#[[:space:]]android:lStar="[^"]*"##g' -e 's#"@id/#"@+id/#g'
  sedf=$(mktemp)
  { grep -rhoE '<macro name="[^"]+">[^<]*</macro>' "$r" || true; } \
    | sed -E 's#<macro name="([^"]+)">([^<]*)</macro>#\1\t\2#' | while IFS=$'\t' read -r n v; do
      printf 's#@macro/%s(["<])#%s\\1#g\n' "$n" "$(printf '%s' "$v" | sed -e 's/[\\&#]/\\&/g')"; done > "$sedf"
  if [ -s "$sedf" ]; then find "$r" -name '*.xml' -print0 | xargs -0 -r sed -i -E -f "$sedf" -e '/<macro name=/d'; fi
  rm -f "$sedf"; }
for scope in main test; do dest=$OUT/classes; [ $scope = test ] && dest=$OUT/test-classes
  for aar in "$OUT/aars/$scope"/*.aar; do [ -e "$aar" ] || continue; dir=${aar%.aar}
    if [ -d "$dir" ] && [ "$dir" -nt "$aar" ]; then continue; fi
    rm -rf "$dir"; unz "$aar" "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do if [ -f "$jar" ]; then unz "$jar" "$dest"; fi; done
    rm -f "$dest/META-INF/MANIFEST.MF"; fix_res "$dir"; done; done
GEN=$OUT/generated-sources/r; rm -rf "$GEN"; mkdir -p "$GEN" "$OUT/android" "$OUT/test-classes/com/android/tools"
S=(); [ -d "$BASE/src/main/res" ] && S=(-S "$BASE/src/main/res")   # first -S wins: app over libraries
A=(); [ -d "$BASE/src/main/assets" ] && A=(-A "$BASE/src/main/assets"); P=()
for dir in "$OUT"/aars/main/*/; do dir=${dir%/}
  if [ -d "$dir/assets" ]; then A+=(-A "$dir/assets"); fi
  if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then S+=(-S "$dir/res")
    P+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"); fi; done
EXTRA=$(IFS=:; echo "${P[*]}")
aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" -I $FW "${S[@]}" "${A[@]}" \
  ${EXTRA:+--extra-packages "$EXTRA"} -J "$GEN" -F "$OUT/android/resources.ap_"
PKG=$(grep -o 'package="[^"]*"' "$BASE/src/main/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$BASE/src/main/AndroidManifest.xml" "$OUT/android/resources.ap_" "$PKG" > "$OUT/test-classes/com/android/tools/test_config.properties"
