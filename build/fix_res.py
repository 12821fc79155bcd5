"""Rewrites one library's res/ (a copy) into what Debian's aapt (v1, API 29 framework) reads: expands <macro>s,
declares the ids that layouts reference (aapt v1 wants them before use), turns top-level <id> and fraction <dimen> into <item>s, drops the format that
a styleable gives a framework attribute, and drops framework attributes newer than API 29."""
import os, re, sys

root = sys.argv[1]
NEW = r'android:(?:lStar|windowSplashScreen\w*|windowLayoutInDisplayCutoutMode_\w*)'
files = [os.path.join(d, f) for d, _, fs in os.walk(root) for f in fs if f.endswith('.xml')]
texts = {f: open(f, encoding='utf-8').read() for f in files}
macros, ids, refs = {}, set(), set()
for s in texts.values():
    macros.update((n, v.strip()) for n, v in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', s))
    ids |= set(re.findall(r'<(?:item type="id"|id) name="(\w+)"', s))
    refs |= set(re.findall(r'@id/(\w+)', s))
for _ in range(3):
    macros = {n: re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], v) for n, v in macros.items()}
for f, s in texts.items():
    t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
    t = re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], t)
    t = t.replace('<id name=', '<item type="id" name=')
    t = re.sub(r'<dimen name="(\w+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', t)
    t = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', t)
    t = re.sub(r'<attr name="' + NEW + r'"\s*/>', '', t)
    t = re.sub(r'<item name="' + NEW + r'"[^>]*>[^<]*</item>', '', t)
    t = re.sub(r'\s' + NEW + r'="[^"]*"', '', t)
    if t != s:
        open(f, 'w', encoding='utf-8').write(t)
missing = sorted(refs - ids)
if missing:
    os.makedirs(os.path.join(root, 'values'), exist_ok=True)
    with open(os.path.join(root, 'values', 'ids_referenced.xml'), 'w') as out:
        out.write('<resources>\n' + ''.join('<item type="id" name="%s"/>\n' % i for i in missing) + '</resources>\n')
