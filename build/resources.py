#!/usr/bin/env python3
"""Build step: makes R classes (the app's and each library's) and the resource package that
Robolectric loads, with Debian's aapt, from src/main/res and the res/ folders of the unpacked AARs."""
import os, re, shutil, subprocess, sys

target, framework = sys.argv[1], sys.argv[2]
top = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
aars = os.path.join(target, 'aar')
rdir = os.path.join(target, 'generated-sources', 'r')
apk = os.path.join(target, 'resources.ap_')
manifest = os.path.join(top, 'src', 'main', 'AndroidManifest.xml')
libres = os.path.join(target, 'lib-res')

# Attributes of the framework that Debian's framework-res.apk (Android 10) lacks: library values
# that name them are dropped from the copies of the libraries' resources.
newer = set()
shutil.rmtree(libres, ignore_errors=True)
packages, resdirs = [], []
for name in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
    d = os.path.join(aars, name)
    man = os.path.join(d, 'AndroidManifest.xml')
    if not os.path.isfile(man):
        continue
    m = re.search(r'package="([^"]+)"', open(man, encoding='utf-8').read())
    if not m:
        continue
    packages.append(m.group(1))
    res = os.path.join(d, 'res')
    if os.path.isdir(res) and any(os.scandir(res)):
        copy = os.path.join(libres, name)
        shutil.copytree(res, copy)
        resdirs.append(copy)

def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', framework], capture_output=True, text=True).stdout
    return set(re.findall(r' android:attr/(\w+):', out))

def strip_unknown(attrs):
    """Drops items and attributes naming framework attributes that the framework lacks."""
    pat = re.compile(r'android:(\w+)')
    for res in resdirs:
        for dp, _, files in os.walk(res):
            for f in files:
                if not f.endswith('.xml'):
                    continue
                p = os.path.join(dp, f)
                t = open(p, encoding='utf-8').read()
                # aapt2 forms that aapt reads otherwise
                fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
                fixed = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+)</dimen>',
                               r'<item name="\1" type="dimen" format="float">\2</item>', fixed)
                if fixed != t:
                    t = fixed
                    open(p, 'w', encoding='utf-8').write(t)
                bad = {a for a in pat.findall(t) if a not in attrs and a not in ('id', 'attr')}
                if not bad:
                    continue
                for a in bad:
                    t = re.sub(r'<item name="android:%s"[^>]*>[^<]*</item>' % a, '', t)
                    t = re.sub(r'<attr name="android:%s"\s*/>' % a, '', t)
                    t = re.sub(r'\s+android:%s="[^"]*"' % a, '', t)
                open(p, 'w', encoding='utf-8').write(t)

strip_unknown(framework_attrs())
shutil.rmtree(rdir, ignore_errors=True)
os.makedirs(rdir)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
       '-J', rdir, '-M', manifest, '-I', framework, '-F', apk,
       '-S', os.path.join(top, 'src', 'main', 'res')]
for r in resdirs:
    cmd += ['-S', r]
extra = sorted(set(p for p in packages if p != 'co.landero.luzia'))
if extra:
    cmd += ['--extra-packages', ':'.join(extra)]
assets = os.path.join(top, 'src', 'main', 'assets')
if os.path.isdir(assets):
    cmd += ['-A', assets]
r = subprocess.run(cmd, capture_output=True, text=True)
if r.returncode != 0:
    sys.stderr.write(r.stdout + r.stderr)
    sys.exit(r.returncode)
conf = os.path.join(target, 'classes', 'com', 'android', 'tools')
os.makedirs(conf, exist_ok=True)
with open(os.path.join(conf, 'test_config.properties'), 'w') as fh:
    fh.write('android_merged_manifest=%s\n' % manifest)
    fh.write('android_resource_apk=%s\n' % apk)
    fh.write('android_custom_package=co.landero.luzia\n')
