#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin copied
# the AARs to $TARGET/aars/main (compile+runtime scope) and $TARGET/aars/all (all scopes, test too).
#  1. explodes each AAR once into $TARGET/aars/exploded/<group.artifact-version>/
#  2. puts classes.jar (+ libs/*.jar) of the main AARs into target/classes, of the test-only AARs
#     into target/test-classes, so kotlinc, javac, surefire and exec:java all see them
#  3. aapt (Debian's aapt 10 with API-29 framework-res) compiles the app's res/ + the main AARs' res/
#     into target/resources.ap_ and writes R.java for the app and for every library package
#  4. writes target/test-classes/com/android/tools/test_config.properties for Robolectric
# Needs: bash, unzip, sed, grep, find, sort, comm; apt-get install -y aapt android-framework-res
set -euo pipefail
: "${TARGET:?}" "${BASEDIR:?}" "${APP_PACKAGE:?}"
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=${MANIFEST:-$BASEDIR/001_com/src/main/AndroidManifest.xml}
APP_RES=${APP_RES:-$BASEDIR/001_com/src/main/res}
APP_ASSETS=${APP_ASSETS:-$BASEDIR/001_com/src/main/assets}
R_DIR=$TARGET/generated-sources/r
AP=$TARGET/resources.ap_
EXPL=$TARGET/aars/exploded
FW_ATTRS=$TARGET/aars/framework-attrs.txt      # attr names framework-res (API 29) has
SHIMS=$TARGET/aars/aapt1-shims                  # newer framework attrs that the AARs name

command -v "$AAPT" >/dev/null || { echo "android-res.sh: no $AAPT: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-res.sh: no $FRAMEWORK_RES: apt-get install -y android-framework-res" >&2; exit 1; }
mkdir -p "$EXPL" "$TARGET/classes" "$TARGET/test-classes" "$R_DIR" "$SHIMS/res/values"
touch "$SHIMS/attrs.txt"
[ -s "$FW_ATTRS" ] || "$AAPT" dump resources "$FRAMEWORK_RES" \
  | sed -n 's#.*spec resource 0x0101[0-9a-f]* android:attr/\([A-Za-z0-9_]*\).*#\1#p' | sort -u > "$FW_ATTRS"

# AARs are built by aapt2 against new SDKs; aapt 1 of Android 10 knows less. Rewrite the throwaway copy:
#  - aapt2 shorthand: <id name=".."/> -> <item type="id" name=".."/>; no format= on <attr name="android:..">
#  - drop res folders qualified -v30 and up: they name API 30+ framework things, and only refine lower folders
#  - <attr name="android:X"/> of a framework attr newer than API 29 (androidx.core 1.7+: android:lStar) becomes
#    an app attr named android_X (declared in $SHIMS/res), so R keeps the field name the library's code reads
#    (R.styleable.ColorStateListItem_android_lStar); XML written for API 29 never sets it
aapt2_to_aapt1() { # $1 = res folder of an exploded AAR
  local x
  find "$1" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended -regex '.*-v([3-9][0-9]|[1-9][0-9]{2})' -exec rm -rf {} +
  find "$1" -path '*/values*/*.xml' -type f -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
  for x in $(grep -rhoE '<attr name="android:[A-Za-z0-9_]+"' "$1" | sed 's/.*android://; s/"//' | sort -u | comm -23 - "$FW_ATTRS"); do
    grep -rlZ "<attr name=\"android:$x\"" "$1" | xargs -0 -r sed -i "s#<attr name=\"android:$x\"#<attr name=\"android_$x\"#g"
    echo "$x" >> "$SHIMS/attrs.txt"
  done
}
explode() { # $1 = path of an .aar; prints the folder it was exploded into
  local d
  d=$EXPL/$(basename "$1" .aar)
  if [ ! -f "$d/.exploded" ] || [ "$1" -nt "$d/.exploded" ]; then
    rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$1" -d "$d"
    if [ -d "$d/res" ]; then aapt2_to_aapt1 "$d/res"; fi
    touch "$d/.exploded"
  fi
  echo "$d"
}
put_classes() { # $1 = exploded AAR, $2 = class folder
  local j
  for j in "$1/classes.jar" "$1"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi
  done
  rm -f "$2/module-info.class" "$2/META-INF/MANIFEST.MF"
}

# --- classes ---------------------------------------------------------------------------------
declare -A IS_MAIN=()
MAIN_DIRS=()
for aar in "$TARGET"/aars/main/*.aar; do
  [ -e "$aar" ] || continue
  d=$(explode "$aar"); IS_MAIN[$(basename "$aar")]=1; MAIN_DIRS+=("$d")
  put_classes "$d" "$TARGET/classes"
done
for aar in "$TARGET"/aars/all/*.aar; do
  [ -e "$aar" ] || continue
  [ -n "${IS_MAIN[$(basename "$aar")]:-}" ] && continue
  put_classes "$(explode "$aar")" "$TARGET/test-classes"
done

# --- resources -------------------------------------------------------------------------------
# app res first: aapt lets the left-most -S win, each later -S is an overlay (--auto-add-overlay)
RES_ARGS=(-S "$APP_RES")
PKGS=()
for d in "${MAIN_DIRS[@]}"; do
  if [ -d "$d/res" ]; then RES_ARGS+=(-S "$d/res"); fi
  # a library needs its own R class at run time when its R.txt is not empty
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -n "$p" ] && [ "$p" != "$APP_PACKAGE" ]; then PKGS+=("$p"); fi
  fi
done
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  sort -u "$SHIMS/attrs.txt" | sed 's#.*#    <attr name="android_&" format="float|integer|reference|color|dimension|boolean|string|fraction"/>#'
  echo '</resources>'; } > "$SHIMS/shims.xml"
cmp -s "$SHIMS/shims.xml" "$SHIMS/res/values/shims.xml" || cp "$SHIMS/shims.xml" "$SHIMS/res/values/shims.xml"
RES_ARGS+=(-S "$SHIMS/res")
ASSET_ARGS=()
if [ -d "$APP_ASSETS" ]; then ASSET_ARGS=(-A "$APP_ASSETS"); fi

# run aapt only when an input is newer than the last resources.ap_
if [ ! -f "$AP" ] || [ -n "$(find "$MANIFEST" "$APP_RES" "${ASSET_ARGS[@]:1}" "$TARGET/aars/main" "$SHIMS/res" -newer "$AP" -print -quit)" ]; then
  rm -rf "$R_DIR" && mkdir -p "$R_DIR"
  EXTRA=$(IFS=:; echo "${PKGS[*]}")
  "$AAPT" package -f -m --auto-add-overlay \
      -M "$MANIFEST" "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
      -I "$FRAMEWORK_RES" \
      -J "$R_DIR" --extra-packages "$EXTRA" \
      --output-text-symbols "$TARGET" \
      -F "$AP.tmp"
  mv "$AP.tmp" "$AP"
  echo "android-res.sh: R for $APP_PACKAGE + ${#PKGS[@]} library packages; $AP"
fi

# --- what Robolectric reads outside Gradle (AGP writes it for unitTests.includeAndroidResources) --
CFG=$TARGET/test-classes/com/android/tools
mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$AP
android_custom_package=$APP_PACKAGE
EOF
