#!/usr/bin/env bash
# Starts the app under Robolectric: bash run.sh [class] [--action NAME] [--extra KEY=VALUE]... [--pref NAME:KEY=VALUE]... [--out FILE.png]
# With no class it opens the main screen, com.zalvano.spycamera.SpyCamActivity.
set -euo pipefail
cd "$(dirname "$0")"
exec mvn -q -B test-compile org.codehaus.mojo:exec-maven-plugin:3.5.0:exec -Dexec.classpathScope=test \
  -Dexec.executable=java -Dexec.args="-cp %classpath com.zalvano.spycamera.run.ScreenRunner $*"
