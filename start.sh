#!/usr/bin/env bash
# Starts the program: App and its launcher activity booted in Robolectric (the app's host here), with the
# server replacement from stubs/server on 127.0.0.1:8080. Commands on standard input, one a line: the
# README's table under Start lists them (help prints them too).
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q test-compile
mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/test-classpath.txt -Dmdep.includeScope=test
exec java -Drobolectric.usePreinstrumentedJars=false -Dmaven.repo.local="${MAVEN_REPO_LOCAL:-$HOME/.m2/repository}" \
  -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" org.junit.runner.JUnitCore com.dorrolio.android.dorrolio.AppConsole
