#!/usr/bin/env bash
# Android build steps Maven has no plugin for: AAR classes onto the class path (target/classes), the R classes and
# the resource APK by Debian's aapt, Robolectric's test_config.properties, and the backend stand-in's certificate,
# trust store and hosts file (the app's fixed host names point at this machine).
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
HOST=${1:-127.0.0.1}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools" "$T/aar-res" "$T/aars"

for a in "$T"/aar-files/*.aar; do
  d="$T/aars/$(basename "$a" .aar)"; [ -d "$d" ] || unzip -qo "$a" -d "$d"
done
if [ ! -f "$T/classes/.aar-classes" ]; then
  for d in "$T"/aars/*/; do
    for j in "$d"classes.jar "$d"libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -qqo "$j" -x 'META-INF/*' -d "$T/classes" || [ $? = 11 ]  # 11: a jar of META-INF only
    done
  done
  touch "$T/classes/.aar-classes"
fi

# Library resources, rewritten for Debian's aapt (build/fix_res.py).
res=() pkgs=()
for d in "$T"/aars/*/; do
  [ -d "${d}res" ] && [ -n "$(ls -A "${d}res")" ] || continue
  name=$(basename "$d"); out="$T/aar-res/$name"
  if [ ! -d "$out" ]; then
    cp -r "${d}res" "$out"
    find "$out" -maxdepth 1 -type d -name '*-v3[1-9]*' -exec rm -rf {} +
    python3 build/fix_res.py "$out"
  fi
  res+=(-S "$out")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$T/resources.ap_"
# androidx.core reads android:lStar (API 31), which fix_res.py dropped: point it at the styleable's own lStar.
grep -rl 'int ColorStateListItem_lStar' "$T/generated-sources/r" | xargs -r sed -i -E \
  's/^( *)public static final int ColorStateListItem_lStar *= *([0-9]+);/&\n\1public static final int ColorStateListItem_android_lStar=\2;/'

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.mellelio.globaltv
PROPS

hosts="admin.streamapp.example admin.streamportal.example backend.example admin.groupstream.example chat-server.example"
if [ ! -f "$T/truststore.p12" ]; then
  san=$(printf 'dns:%s,' $hosts localhost)ip:127.0.0.1
  keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname CN=standin -ext "SAN=$san" \
    -keystore "$T/standin.p12" -storetype PKCS12 -storepass changeit -keypass changeit
  keytool -exportcert -alias standin -keystore "$T/standin.p12" -storepass changeit -file "$T/standin.cer"
  keytool -importcert -noprompt -alias standin -file "$T/standin.cer" -keystore "$T/truststore.p12" -storetype PKCS12 -storepass changeit
fi
echo "$HOST localhost $hosts" > "$T/hosts"
