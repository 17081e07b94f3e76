#!/usr/bin/env bash
# Runs in generate-sources (exec-maven-plugin), after maven-dependency-plugin copied every AAR to
# target/aar/{main,test}/*.aar. It
#  1. unpacks each AAR to target/aar/<main|test>/<group.artifact-version>/ and unzips its classes.jar
#     (+ libs/*.jar) into target/classes (test AARs: target/test-classes): javac, kotlinc, surefire see them;
#  2. copies src/main/res and rewrites aapt2-only syntax that aapt 1 rejects, in it and in the AARs' res;
#  3. runs aapt once: R.java for the app, the resources apk Robolectric loads (target/app.ap_), R.txt;
#  4. writes an R class for each library package (its own R.txt symbols, the app's ids).
# usage: aar-prep.sh <target dir> <framework-res.apk>    (working directory: the project)
set -euo pipefail
T=$(mkdir -p "${1:-target}" && cd "${1:-target}" && pwd)
FRAMEWORK=${2:-/usr/share/android-framework-res/framework-res.apk}
R_DIR="$T/generated-sources/r"
mkdir -p "$T/classes" "$T/test-classes" "$T/aar/main" "$T/aar/test"

# 1. AAR classes onto the class paths
unpack() { # $1 = main|test, $2 = where the classes go
  for aar in "$T/aar/$1"/*.aar; do
    [ -e "$aar" ] || continue
    d="${aar%.aar}"; rm -rf "$d"
    unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -e "$j" ] && unzip -q -o "$j" -d "$2"
    done
  done
  return 0
}
unpack main "$T/classes"
unpack test "$T/test-classes"

# 2. aapt 1 reads no aapt2-only syntax; rewrite it in copies (target/res-app, target/aar/main/*/res):
#   <id name="x"/>                               -> <item type="id" name="x"/>
#   <attr format="..." name="android:x"/>        -> <attr name="android:x"/>  (re-declared framework attr)
#   "@id/x" before x is declared (layouts, menus) -> "@+id/x"
rm -rf "$T/res-app"; cp -r src/main/res "$T/res-app"
find "$T/res-app" "$T/aar/main" -path '*/res*/values*/*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"( */>|>[^<]*</id>)#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
find "$T/res-app" "$T/aar/main" -path '*/res*/*/*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +

# 3. aapt: app res first (it overrides the libraries'), then each library's res
res=(); extra=(); declare -A rtxt=()
for aar in "$T"/aar/main/*.aar; do
  d="${aar%.aar}"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then rtxt[$pkg]="${rtxt[$pkg]:-} $d/R.txt"
  elif [ ! -e "$d/R.txt" ] && [ -d "$d/res" ]; then extra+=("$pkg"); fi  # old AAR, no R.txt: full R
done
rm -rf "$R_DIR"; mkdir -p "$R_DIR"
( set -x
  aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S "$T/res-app" -A src/main/assets "${res[@]}" \
    -I "$FRAMEWORK" -J "$R_DIR" -F "$T/app.ap_" --output-text-symbols "$T" \
    ${extra[@]:+--extra-packages $(IFS=:; echo "${extra[*]}")} )

# 4. library R classes: library bytecode reads its own R's fields (aapt's --extra-packages would put
#    all ~6000 app symbols into each of ~40 packages: 87 MB of R.java)
for pkg in "${!rtxt[@]}"; do
  out="$R_DIR/${pkg//.//}/R.java"; mkdir -p "$(dirname "$out")"
  # shellcheck disable=SC2086
  awk -v pkg="$pkg" '
    FNR == NR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; typ[k] = $1; next }
    !(($2 " " $3) in val) { missing++; next }
    !seen[$2 " " $3]++ { k = $2 " " $3; body[$2] = body[$2] "    public static final " typ[k] " " $3 " = " val[k] ";\n" }
    END { if (missing) printf "%s: %d R.txt symbols absent from the linked resources (left out)\n", pkg, missing > "/dev/stderr"
          print "package " pkg ";\n\npublic final class R {"
          for (c in body) printf "  public static final class %s {\n%s  }\n", c, body[c]
          print "}" }' "$T/R.txt" ${rtxt[$pkg]} > "$out"
done
