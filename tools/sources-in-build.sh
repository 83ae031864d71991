#!/usr/bin/env bash
# Prints how many first-commit sources (src/main/java) are in the build and how many
# build-excludes.txt still leaves out.
cd "$(dirname "$0")/.."
root=$(git rev-list --max-parents=0 HEAD | tail -1)
total=0; out=0
while IFS= read -r p; do
  [ -f "$p" ] || continue
  total=$((total + 1))
  if grep -qxF "${p#src/main/java/}" build-excludes.txt; then out=$((out + 1)); fi
done < <(git ls-tree -r --name-only "$root" src/main/java | grep -E '\.(java|kt)$')
echo "first-commit sources: $total; in the build: $((total - out)); left out (build-excludes.txt): $out"
