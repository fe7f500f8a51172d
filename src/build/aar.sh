# Unzips the AARs that Maven copied to target/aar, puts their classes on the class path
# (target/classes, test-scope ones in target/test-classes) and runs Debian's aapt on the app's
# resources, the stubs' resources and every library's, writing R.java and target/aishuye.ap_.
set -eu
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-unpacked" "$T/generated-sources/r"
mkdir -p "$T/aar-unpacked" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
res="" pkgs=""
for aar in "$T"/aar/*/*.aar; do
  scope=$(basename "$(dirname "$aar")")
  dir="$T/aar-unpacked/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$dir"
  if [ "$scope" = test ]; then out="$T/test-classes"; else out="$T/classes"; fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$out"; fi
  done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  case "$pkg" in android.support.*|android.arch.*) continue ;; esac   # old support library: classes only, for Glide 3's overloads
  if [ "$scope" != test ] && [ -s "$dir/R.txt" ]; then   # library code references its R class
    if [ -d "$dir/res" ]; then res="$res -S $dir/res"; fi
    pkgs="$pkgs:$pkg"
  fi
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -A src/main/assets -S src/main/res -S stubs/src/main/res $res \
  -I "$FRAMEWORK" --extra-packages "${pkgs#:}" \
  -J "$T/generated-sources/r" -F "$T/aishuye.ap_"
