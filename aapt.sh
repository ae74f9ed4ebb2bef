#!/usr/bin/env bash
# Generate R.java (app + every library package) and a resource APK with Debian's aapt (v1),
# linking against Debian's framework-res.apk (API 29). The pom runs it in generate-sources (profile
# android-resources), once each main AAR's res/, assets/, AndroidManifest.xml and R.txt are unpacked
# under target/aars/<name>/x/.
# usage: aapt.sh [app-manifest] [app-res-dir]     (defaults: src/main/AndroidManifest.xml, src/main/res)
# out:   target/generated-sources/r/**/R.java, target/resources.ap_ (an APK with resources.arsc)
set -euo pipefail
MANIFEST=${1:-src/main/AndroidManifest.xml}
APPRES=${2:-src/main/res}
FW=/usr/share/android-framework-res/framework-res.apk
OUT=target/generated-sources/r
FIXED=target/aar-res
# framework attributes of API 30+ that library styleables name (framework-res.apk is API 29)
ANDROID_ATTRS_NEWER_THAN_29="lStar"
rm -rf "$OUT" "$FIXED"; mkdir -p "$OUT" "$FIXED"
S=(); PKGS=()
# aapt v1 knows no res/navigation: compile the app's graphs as xml/ (R.navigation is aliased below)
NAVS=""
if [ -d "$APPRES/navigation" ]; then
  NAVS=$(ls "$APPRES/navigation" | sed -n 's/\.xml$//p')
  rm -rf target/app-res; cp -r "$APPRES" target/app-res; mkdir -p target/app-res/xml
  mv target/app-res/navigation/*.xml target/app-res/xml/; rm -rf target/app-res/navigation
  { grep -rl '@navigation/' target/app-res || true; } | xargs -r sed -i 's#@navigation/#@xml/#g'
  APPRES=target/app-res
fi
[ -d "$APPRES" ] && S+=(-S "$APPRES")          # first -S wins: the app's own resources first
for d in target/aars/*/x; do
  n=$(basename "$(dirname "$d")")
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && PKGS+=("$p")
  fi
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  cp -r "$d/res" "$FIXED/$n"
  # framework-res.apk is API 29: resource folders for API 30+ name framework resources it lacks
  find "$FIXED/$n" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended \
    -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?$' -exec rm -rf {} +
  # aapt2-only syntax that aapt v1 rejects:
  #  <id name="x"/>                 -> <item type="id" name="x"/>
  #  <attr format=".." name="android:x"/> inside a styleable (framework attr re-typed) -> no format
  #  <dimen name="x">30%</dimen>    -> <item name="x" type="dimen" format="fraction">30%</item>
  find "$FIXED/$n" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
    -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
  for a in $ANDROID_ATTRS_NEWER_THAN_29; do
    find "$FIXED/$n" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E "/<attr name=\"android:$a\"[[:space:]]*\/>/d"
  done
  #  a layout naming an id (@id/x) before the line that creates it (@+id/x): aapt v1 needs @+id
  find "$FIXED/$n" -name '*.xml' ! -path '*/values*/*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
  S+=(-S "$FIXED/$n")
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
# the libraries' assets (e.g. ThreeTenABP's time-zone data) go into the resource APK, as on a device
rm -rf target/assets; mkdir -p target/assets
for d in target/aars/*/x/assets; do if [ -d "$d" ]; then cp -r "$d"/. target/assets/; fi; done
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$MANIFEST" -I "$FW" "${S[@]}" -A target/assets \
  --extra-packages "$EXTRA" -J "$OUT" -F target/resources.ap_
# library code reads e.g. R.styleable.ColorStateListItem_android_lStar: keep such fields, aliased to
# the library's own same-named attribute (ColorStateListItem_lStar), so no NoSuchFieldError at run time
for a in $ANDROID_ATTRS_NEWER_THAN_29; do
  find "$OUT" -name R.java -print0 | xargs -0 -r sed -i -E \
    "s/^([[:space:]]*)public static int ([A-Za-z0-9_]+)_${a} = ([0-9]+);/&\n\1public static int \2_android_${a} = \3;/"
done
# R.navigation.<graph> = the id the graph got as R.xml.<graph>
if [ -n "$NAVS" ]; then
  R="$OUT/$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1 | tr . /)/R.java"
  FIELDS=$(sed -n '/public static final class xml {/,/^    }/p' "$R" | grep -E "int ($(echo $NAVS | tr ' ' '|'))=")
  sed -i '$d' "$R"
  printf '    public static final class navigation {\n%s\n    }\n}\n' "$FIELDS" >> "$R"
fi
echo "R.java for $(find "$OUT" -name R.java | wc -l) packages in $OUT; resources in target/resources.ap_"
