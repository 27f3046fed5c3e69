#!/usr/bin/env python3
"""Copies an Android res folder into one that Debian's aapt (aapt1, linking against the API 29
framework-res.apk) accepts, rewriting what only aapt2 takes:
  - resource folders qualified above -v29 are dropped;
  - <macro> values are expanded and the macros removed;
  - <id name="x"/> becomes <item type="id" name="x"/>;
  - in <declare-styleable>, android: attrs lose their format= and duplicates;
  - android: attrs newer than API 29 are dropped from styleables (recorded in dropped.txt so
    that patch_r.py can put them back into R);
  - <dimen>30%</dimen> becomes a fraction item;
  - "@id/x" becomes "@+id/x" outside values folders (ids used before they are declared).
usage: fixres.py SRC_RES OUT_RES DROPPED_FILE"""
import os, re, shutil, sys

NEWER_THAN_29 = {"lStar"}
src, out, dropped_file = sys.argv[1:4]
shutil.rmtree(out, ignore_errors=True)
dropped = []


def too_new(folder):
    m = re.search(r"-v(\d+)(-|$)", folder)
    return m and int(m.group(1)) > 29


macros = {}
for folder in os.listdir(src):
    if folder.startswith("values"):
        for name in os.listdir(os.path.join(src, folder)):
            with open(os.path.join(src, folder, name), encoding="utf-8") as f:
                macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', f.read()))


def expand(text):
    return re.sub(r"@macro/([\w.]+)", lambda m: expand(macros[m.group(1)]) if m.group(1) in macros else m.group(0), text)


def fix_values(text):
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<dimen name=\"([^\"]+)\">([^<]*%)</dimen>",
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)

    def styleable(m):
        body, seen = m.group(2), set()

        def attr(a):
            name = re.search(r'name="([^"]+)"', a).group(1)
            if not name.startswith("android:"):
                return a
            if name in seen:
                return ""
            seen.add(name)
            if name[8:] in NEWER_THAN_29:
                dropped.append("%s %s" % (m.group(1), name[8:]))
                return ""
            return re.sub(r'\s*format="[^"]*"', "", a)
        body = re.sub(r"<attr\b[^>]*/>", lambda a: attr(a.group(0)), body)
        return '<declare-styleable name="%s">%s</declare-styleable>' % (m.group(1), body)
    return re.sub(r'<declare-styleable name="([^"]+)">(.*?)</declare-styleable>', styleable, text, flags=re.S)


for folder in sorted(os.listdir(src)):
    if too_new(folder) or not os.path.isdir(os.path.join(src, folder)):
        continue
    os.makedirs(os.path.join(out, folder))
    for name in os.listdir(os.path.join(src, folder)):
        path, target = os.path.join(src, folder, name), os.path.join(out, folder, name)
        if not name.endswith(".xml"):
            shutil.copyfile(path, target)
            continue
        with open(path, encoding="utf-8") as f:
            text = f.read()
        text = expand(text)
        if folder.startswith("values"):
            text = fix_values(text)
        else:
            text = text.replace('"@id/', '"@+id/')
        with open(target, "w", encoding="utf-8") as f:
            f.write(text)

with open(dropped_file, "a") as f:
    f.writelines(line + "\n" for line in dropped)
