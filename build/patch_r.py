#!/usr/bin/env python3
"""Puts back into every generated R.java the styleable entries that fixres.py dropped because
API 29's framework-res lacks their android: attr (e.g. ColorStateListItem_android_lStar, which
androidx.core reads). The attr id comes from android.R$attr of the android-all jar.
usage: patch_r.py DROPPED_FILE ANDROID_ALL_JAR R_SOURCE_DIR"""
import os, re, subprocess, sys

dropped_file, android_jar, r_dir = sys.argv[1:4]
pairs = sorted({tuple(l.split()) for l in open(dropped_file) if l.strip()})
if not pairs:
    sys.exit(0)
javap = subprocess.run(["javap", "-constants", "-cp", android_jar, "android.R$attr"],
                       capture_output=True, text=True, check=True).stdout
ids = {m.group(1): int(m.group(2)) for m in re.finditer(r"int (\w+) = (-?\d+);", javap)}

for folder, _, files in os.walk(r_dir):
    for name in files:
        if name != "R.java":
            continue
        path = os.path.join(folder, name)
        text = open(path, encoding="utf-8").read()
        for styleable, attr in pairs:
            m = re.search(r"(public static final int\[\] %s = \{)([^}]*)(\};)" % styleable, text)
            if not m or attr not in ids:
                continue
            values = [int(v, 16) for v in re.findall(r"0x[0-9a-fA-F]+", m.group(2))]
            new = ids[attr] & 0xffffffff
            pos = sum(1 for v in values if v < new)
            values.insert(pos, new)
            text = text[:m.start()] + m.group(1) + "\n            " + ", ".join("0x%08x" % v for v in values) + "\n        " + m.group(3) + text[m.end():]

            def shift(f):
                n = int(f.group(2))
                return "%s%d;" % (f.group(1), n + 1 if n >= pos else n)
            text = re.sub(r"(public static final int %s_\w+ = )(\d+);" % styleable, shift, text)
            text = text.replace(m.group(1), "public static final int %s_android_%s = %d;\n        %s" % (styleable, attr, pos, m.group(1)), 1)
        open(path, "w", encoding="utf-8").write(text)
