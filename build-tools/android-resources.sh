#!/usr/bin/env bash
# 1. Unpacks every AAR copied by maven-dependency-plugin (target/aar-files/{main,test}/*.aar)
#    into target/aar/{main,test}/<artifact>-<version>/.
# 2. Compiles the app's manifest, res/ and assets/ together with the res/ of every main AAR with aapt v1
#    against the API-29 framework-res.apk:
#      target/resources.ap_                    binary manifest + resources.arsc + res/ + assets/ (for Robolectric)
#      target/generated-sources/r/**/R.java    R for the app package and for every AAR package
# usage: android-resources.sh <aapt> <framework-res.apk> <src/main dir> <target dir>
set -euo pipefail
AAPT=$1 FRAMEWORK=$2 MAIN=$(cd "$3" && pwd) OUT=$(mkdir -p "$4" && cd "$4" && pwd)

if ! command -v "$AAPT" >/dev/null 2>&1 || [ ! -f "$FRAMEWORK" ]; then
  echo "[android-resources] $AAPT or $FRAMEWORK missing: running build-tools/install-tools.sh" >&2
  bash "$(dirname "$0")/install-tools.sh" >&2
fi

JAR_TOOL="${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v java)")")")}/bin/jar"
unpack() { # zip-file dest-dir
  rm -rf "$2"; mkdir -p "$2"
  if [ -z "${AAR_UNPACK_WITH_JAR:-}" ] && command -v unzip >/dev/null 2>&1; then unzip -qo "$1" -d "$2"
  else (cd "$2" && "$JAR_TOOL" xf "$1"); fi
}
for set in main test; do
  mkdir -p "$OUT/aar/$set"
  # drop folders of AARs that are no longer dependencies
  for d in "$OUT/aar/$set"/*/; do
    [ -d "$d" ] || continue
    n=$(basename "$d"); [ -f "$OUT/aar-files/$set/$n.aar" ] || rm -rf "$d"
  done
  for f in "$OUT/aar-files/$set"/*.aar; do
    [ -f "$f" ] || continue
    d="$OUT/aar/$set/$(basename "$f" .aar)"
    if [ ! -f "$d/.unpacked" ] || [ "$f" -nt "$d/.unpacked" ]; then unpack "$f" "$d"; touch "$d/.unpacked"; fi
  done
done

GEN=$OUT/generated-sources/r
APK=$OUT/resources.ap_
rm -rf "$GEN" "$APK"
mkdir -p "$GEN"

args=(package -f -m --auto-add-overlay --no-version-vectors
      -M "$MAIN/AndroidManifest.xml" -I "$FRAMEWORK" -J "$GEN" -F "$APK")
[ -d "$MAIN/assets" ] && args+=(-A "$MAIN/assets")
# App resources first: with aapt v1 the left-most -S wins when two directories define the same resource.
[ -d "$MAIN/res" ] && args+=(-S "$MAIN/res")

pkgs=()
while IFS= read -r d; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -n1 | cut -d'"' -f2)
  [ -n "$pkg" ] && pkgs+=("$pkg")
  [ -d "$d/res" ] && args+=(-S "$d/res")
done < <(find "$OUT/aar/main" -mindepth 1 -maxdepth 1 -type d | LC_ALL=C sort)
if [ ${#pkgs[@]} -gt 0 ]; then
  args+=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | LC_ALL=C sort -u | paste -sd: -)")
fi

printf '%q ' "$AAPT" "${args[@]}" > "$OUT/aapt-command.txt"; echo >> "$OUT/aapt-command.txt"
"$AAPT" "${args[@]}"
