#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that copy-dependencies put in target/aars,
# puts their classes on the class path, compiles the app's and the libraries' res with Debian's
# aapt into R classes and target/resources.ap_, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/aapt" "$T/aar-res"
res_args=() packages=()
while IFS= read -r aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-res/$name
  rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
  # Robolectric's own test-only AARs go on the test class path, every other one on the main one.
  out=$T/classes; case "$aar" in */androidx/test/*) out=$T/test-classes;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out" >/dev/null
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt v1 rewrites: no API 30+ folders, old-style ids, no format on android: attrs,
    # forward @id references, fraction dimens.
    find "$dir/res" -maxdepth 1 -type d -name '*-v3[0-9]*' -exec rm -rf {} +
    find "$dir/res" -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[ ]*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
      -e 's#"@id/#"@+id/#g' \
      -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done < <(find "$T/aars" -name '*.aar' ! -path '*/androidx/test/*' | sort; find "$T/aars" -path '*/androidx/test/*' -name '*.aar')
extra=$(IFS=:; echo "${packages[*]}")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
rm -f "$T/resources.ap_"
link() {
  aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    -I "$FRAMEWORK" "$@" -S src/main/res "${res_args[@]}" "${assets[@]}" \
    -J "$T/generated-sources/aapt" -F "$T/resources.ap_" --extra-packages "$extra" 2>&1 \
    | grep -v 'Invalid ID 0x00000000' || true
}
# Android's own build numbers attrs alphabetically, and the libraries' code (and this app's) reads
# styleable indexes in that order: a first pass lists the attrs, the second pins their ids so.
mkdir -p "$T/public-res/values" "$T/symbols"
link --output-text-symbols "$T/symbols"
sed -n 's/^int attr \([^ ]*\) .*/\1/p' "$T/symbols/R.txt" | sort \
  | awk 'BEGIN { print "<resources>" } { printf "  <public type=\"attr\" name=\"%s\" id=\"0x7f01%04x\"/>\n", $1, NR - 1 }
         END { print "</resources>" }' > "$T/public-res/values/public.xml"
rm -f "$T/resources.ap_"
link -S "$T/public-res"
test -f "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.cytetix.bjnettelecom
EOF
