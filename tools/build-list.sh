#!/usr/bin/env bash
# Copies the source files and folders named in build-list.txt (paths under src/main/java) to
# target/sources, the one source root that the compilers read, until every file builds.
set -euo pipefail
rm -rf target/sources && mkdir -p target/sources
grep -v '^#' build-list.txt | grep . | (cd src/main/java && xargs cp --parents -r -t ../../../target/sources)
