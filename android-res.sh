#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that Maven copied to target/aars,
# puts their classes on the class path (target/classes, test AARs in target/test-classes), and makes
# R with Debian's aapt v1 from src/main/res plus the AARs' res. Each library package gets its own R,
# written from its R.txt with the app's final ids.
set -euo pipefail
pkg=$1
cd "$(dirname "$0")"
t=target
rdir=$t/generated-sources/r
# the libraries' R go apart: kotlinc, which reads only the app's R, can't find nested classes of a
# package that also stands in its Java sources
ldir=$t/generated-sources/lib-r
rm -rf $t/aar $rdir $ldir $t/aapt
mkdir -p $t/aar $t/classes $t/test-classes $rdir $ldir $t/aapt
resdirs=()
libs=()
for kind in main test; do
  for a in $t/aars/$kind/*.aar; do
    [ -f "$a" ] || continue
    d=$t/aar/$(basename "$a" .aar)
    unzip -q -o "$a" -d "$d"
    if [ $kind = main ]; then out=$t/classes; skip='META-INF/MANIFEST.MF'; else out=$t/test-classes; skip='META-INF/*.kotlin_module'; fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$out" -x "$skip"
    done
    [ $kind = main ] || continue
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      # aapt v1 does not take three forms that aapt2 writes
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
      find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
      resdirs+=(-S "$d/res")
    fi
    [ -s "$d/R.txt" ] && libs+=("$d")
  done
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${resdirs[@]}" --custom-package "$pkg" -J $rdir \
  --output-text-symbols $t/aapt -F $t/aapt/resources.ap_ > $t/aapt/aapt.log

for d in "${libs[@]}"; do
  lp=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$lp" ] && [ "$lp" != "$pkg" ] && [ ! -f "$ldir/${lp//.//}/R.java" ] || continue
  mkdir -p "$ldir/${lp//.//}"
  awk -v p="$lp" 'FNR == NR { k = $2 " " $3; t[k] = ($1 == "int[]"); s = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", s); v[k] = s; next }
    { k = $2 " " $3; if (!(k in v)) next; n[$2] = n[$2] "    public static " (t[k] ? "int[] " : "int ") $3 " = " v[k] ";\n" }
    END { print "package " p ";\npublic final class R {"; for (c in n) print "  public static final class " c " {\n" n[c] "  }"; print "}" }' \
    $t/aapt/R.txt "$d/R.txt" > "$ldir/${lp//.//}/R.java"
done
