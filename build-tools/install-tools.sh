#!/usr/bin/env bash
# Installs the Debian packages the Maven build needs: aapt (v1) and the API-29 framework-res.apk it links
# against (unzip only speeds up AAR unpacking; the build falls back to the JDK's jar tool).
# Safe to run repeatedly; the Maven build runs it by itself when aapt or framework-res.apk is missing.
set -euo pipefail
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
if command -v aapt >/dev/null 2>&1 && [ -f "$FRAMEWORK" ] && command -v unzip >/dev/null 2>&1; then
  exit 0
fi
SUDO=""
if [ "$(id -u)" -ne 0 ]; then
  command -v sudo >/dev/null 2>&1 || { echo "install-tools.sh: need root (or sudo) for apt-get" >&2; exit 1; }
  SUDO="sudo"
fi
export DEBIAN_FRONTEND=noninteractive
$SUDO apt-get update -qq
$SUDO apt-get install -y -qq --no-install-recommends aapt android-framework-res unzip >/dev/null
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] || { echo "install-tools.sh: aapt/framework-res still missing" >&2; exit 1; }
echo "install-tools.sh: installed $(aapt version 2>&1 | head -n1), $FRAMEWORK"
