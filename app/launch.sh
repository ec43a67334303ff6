#!/usr/bin/env bash
# Starts the app on Robolectric (de.melvono.cyreno.host.Launcher) after `mvn -B install`;
# commands from the file given, else from standard input. --backend-down: the backend stand-in fails from the start.
set -eu
app=$(cd "$(dirname "$0")" && pwd)
cd "$app"
[ -f target/launch.classpath ] || mvn -q -B dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/launch.classpath >&2
cp=target/classes:target/test-classes:target/test-aar-classes:$(cat target/launch.classpath)
run=(java -Xmx3g --add-opens=java.base/java.lang=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false -Drobolectric.offline=true
     -Drobolectric.dependency.dir=target/robolectric-deps -cp "$cp" de.melvono.cyreno.host.Launcher)
flags=()
if [ "${1:-}" = --backend-down ]; then flags=(--backend-down); shift; fi
if [ $# -gt 0 ]; then "${run[@]}" "${flags[@]}" < "$1"; else "${run[@]}" "${flags[@]}"; fi
