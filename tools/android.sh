#!/usr/bin/env bash
# Build step for the Android side, run by Maven in generate-sources (pom.xml):
# unpacks the AARs, puts their classes on the class path, makes R and the resource APK
# with Debian's aapt, writes Robolectric's test_config.properties, and makes the
# stubs/ server's key store, trust store and hosts file.
set -euo pipefail
cd "$(dirname "$0")/.."
target=$(realpath -m "${1:-target}")
unpacked=$target/aar
mkdir -p "$unpacked" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

res_dirs=()
packages=()
rm -rf "$target/assets" && mkdir -p "$target/assets"
[ -d src/main/assets ] && cp -r src/main/assets/. "$target/assets"
for aar in "$target"/aars/all/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$unpacked/$name
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    # aapt 1 refuses a format on attributes of the android: namespace
    for values in "$dir"/res/values/values.xml; do
      [ -f "$values" ] && sed -i -E 's#<attr format="[^"]*" (name="android:[A-Za-z_]+")#<attr \1#g; s#(<attr name="android:[A-Za-z_]+") format="[^"]*"#\1#g' "$values"
    done
    touch "$dir/.done"
  fi
  if [ -f "$target/aars/main/$name.aar" ]; then out=$target/classes; else out=$target/test-classes; fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
  done
  if [ -f "$target/aars/main/$name.aar" ]; then
    [ -d "$dir/res" ] || mkdir -p "$dir/res"
    res_dirs+=(-S "$dir/res")
    [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$target/assets"
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res_dirs[@]}" -A "$target/assets" \
  -J "$target/generated-sources/r" --extra-packages "$extra":com.dorviren.firebase \
  -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.dorviren.freshfitness
EOF

# The stubs/ server answers for gym.example (and a second domain for the domain change)
# on this machine, over HTTPS with a self-signed certificate that the trust store holds.
printf '127.0.0.1 gym.example gym2.example\n::1 gym.example gym2.example\n' > "$target/stub-hosts"
if [ ! -f "$target/stub-trust.p12" ]; then
  rm -f "$target/stub-server.p12" "$target/stub-server.cer"
  keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=gym.example \
    -ext SAN=dns:gym.example,dns:gym2.example -keystore "$target/stub-server.p12" -storetype PKCS12 \
    -storepass changeit -keypass changeit >/dev/null 2>&1
  keytool -exportcert -alias stub -keystore "$target/stub-server.p12" -storepass changeit \
    -file "$target/stub-server.cer" >/dev/null 2>&1
  keytool -importcert -noprompt -alias stub -file "$target/stub-server.cer" -keystore "$target/stub-trust.p12" \
    -storetype PKCS12 -storepass changeit >/dev/null 2>&1
fi
