#!/bin/bash
# Makes R (the app's and every AAR package's) and the resources apk with Debian's aapt,
# and the Robolectric test config that points at them.
# usage: aapt.sh <unpacked-aar-dir> <R-source-dir> <target-dir> <framework-res.apk>
set -e
aars="$1"; gen="$2"; target="$3"; framework="$4"
base="$(cd "$(dirname "$0")/.." && pwd)"
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
mkdir -p "$gen" "$target/test-classes/com/android/tools"
args=(-S "$base/src/main/res")
pkgs=()
for d in "$aars"/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
  # the support library's resources are the same as their androidx copies: R only, from those
  case "$p" in android.support.*) continue ;; esac
  [ -d "$d/res" ] && args+=(-S "$d/res")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -J "$gen" -F "$target/resources.ap_" \
  -M "$base/src/main/AndroidManifest.xml" "${args[@]}" "${assets[@]}" \
  --extra-packages "$extra" -I "$framework"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.Zalveren.ChatRoom
PROPS
