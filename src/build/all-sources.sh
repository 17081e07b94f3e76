#!/usr/bin/env bash
# The all-sources compile (profile all-sources): every source of src/main/java and stubs/, waiting or
# not, with all its errors, on the class path that the normal build sets up (target/classes: the AARs'
# classes; target/classpath.txt: the jars; R from aapt). kotlinc first for the .kt files (its errors
# rewritten as javac prints them), then javac. The whole output goes to target/all-sources-errors.txt,
# which ../shared/gaps reads. Never fails.
# usage: all-sources.sh <target dir> [log file]   (working directory: the project)
set -u
T=$(cd "${1:-target}" && pwd)
LOG=${2:-$T/all-sources-errors.txt}
OUT=$(mktemp -d)
CP="$T/classes:$(cat "$T/classpath.txt")"
find src/main/java stubs -name '*.kt' > "$OUT/kt.txt" 2>/dev/null
find src/main/java stubs "$T/generated-sources/r" -name '*.java' > "$OUT/java.txt" 2>/dev/null
: > "$LOG"
if [ -s "$OUT/kt.txt" ]; then
  java -Xmx3g -cp "$CP" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -nowarn -no-stdlib -no-reflect \
    -jvm-target 17 -cp "$CP" -d "$OUT/kotlin" $(cat "$OUT/kt.txt") src/main/java stubs "$T/generated-sources/r" 2>&1 \
    | sed -E 's#^(e: )?(file://)?([^ ]+\.kt):([0-9]+):[0-9]+:? (error: )?#\3:\4: error: #; /^w: /d' | grep -v '^$' >> "$LOG"
fi
javac -J-Xmx3g -nowarn -proc:none -encoding UTF-8 -Xmaxerrs 100000 -d "$OUT/classes" \
  -cp "$OUT/kotlin:$CP" @"$OUT/java.txt" >> "$LOG" 2>&1
echo "all-sources: $(grep -c ': error:' "$LOG") errors in $(grep -oE '^[^:]+\.(java|kt):[0-9]+: error' "$LOG" | cut -d: -f1 | sort -u | wc -l) files -> $LOG"
rm -rf "$OUT"
exit 0
