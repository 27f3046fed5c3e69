#!/usr/bin/env python3
"""Links every source file under src/main/java into target/src, except the files that the
pom's <not.compiled.yet> list names (paths or globs relative to src/main/java; ** crosses
folders). Both kotlinc and javac read target/src, so a listed file is out of the build."""
import os, re, shutil, sys

root = os.path.join("src", "main", "java")
out = os.path.join("target", "src")
patterns = sys.argv[1].split() if len(sys.argv) > 1 else []


def regex(glob):
    parts = re.escape(glob).replace(r"\*\*", "\0").replace(r"\*", "[^/]*").replace(r"\?", "[^/]")
    return re.compile("^" + parts.replace("\0", ".*") + "$")


rules = [regex(p) for p in patterns]
shutil.rmtree(out, ignore_errors=True)
kept = left = 0
for folder, _, files in os.walk(root):
    for name in files:
        rel = os.path.relpath(os.path.join(folder, name), root).replace(os.sep, "/")
        if any(r.match(rel) for r in rules):
            left += 1
            continue
        target = os.path.join(out, rel)
        os.makedirs(os.path.dirname(target), exist_ok=True)
        os.symlink(os.path.abspath(os.path.join(root, rel)), target)
        kept += 1
print("stage_sources: %d files compiled, %d not compiled yet" % (kept, left))
