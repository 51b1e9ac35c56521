#!/bin/bash
# The start: the backend stand-in, then the launcher under Robolectric against it; the screen the
# app settles on is saved as target/start-screen.png and named on the console.
set -e
cd "$(dirname "$0")"
mvn -q -B test-compile
mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null
PORT=${PORT:-18080}
java -cp "target/test-classes:$(cat target/cp.txt)" teachserver.BackendServer "$PORT" &
SERVER=$!
trap 'kill $SERVER' EXIT
sleep 2
mvn -q -B surefire:test -Dtest=StartScreen -Dteach.server="http://127.0.0.1:$PORT/" | grep -aoE '(screen|screenshot): .*'
