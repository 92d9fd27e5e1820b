#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied to target/aar,
makes R and target/resources.ap_ with Debian's aapt, and writes Robolectric's test_config.properties.
Usage: android_prepare.py <project dir>"""
import glob, os, re, subprocess, sys, zipfile

root = os.path.abspath(sys.argv[1])
target = os.path.join(root, 'target')
classes = os.path.join(target, 'classes')
aar_dir = os.path.join(target, 'aar')
os.makedirs(classes, exist_ok=True)

def extract_jar(data_zip):
    for name in data_zip.namelist():
        if name.endswith('/') or (name.startswith('META-INF/') and not name.endswith('.kotlin_module')):
            continue
        out = os.path.join(classes, name)
        os.makedirs(os.path.dirname(out), exist_ok=True)
        with open(out, 'wb') as f:
            f.write(data_zip.read(name))

def fix_xml(path, text):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    if '/values' in path:
        text = re.sub(r'<attr\b([^>]*?)\sformat="[^"]*"([^>]*?\bname="android:[^"]+")', r'<attr\1\2', text)
        text = re.sub(r'<attr\b([^>]*?\bname="android:[^"]+"[^>]*?)\sformat="[^"]*"', r'<attr\1', text)
    if '/layout' in path:
        text = text.replace('"@id/', '"@+id/')
    return text

res_dirs, packages = [], []
for aar in sorted(glob.glob(os.path.join(aar_dir, '*.aar'))):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(aar_dir, name)
    with zipfile.ZipFile(aar) as z:
        manifest = z.read('AndroidManifest.xml').decode('utf-8')
        packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
        if not os.path.exists(out):
            import io
            for entry in z.namelist():
                if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                    extract_jar(zipfile.ZipFile(io.BytesIO(z.read(entry))))
                elif entry.startswith('res/') and not entry.endswith('/'):
                    dest = os.path.join(out, entry)
                    os.makedirs(os.path.dirname(dest), exist_ok=True)
                    data = z.read(entry)
                    if entry.endswith('.xml'):
                        data = fix_xml(entry, data.decode('utf-8')).encode('utf-8')
                    with open(dest, 'wb') as f:
                        f.write(data)
            os.makedirs(out, exist_ok=True)
    if os.path.isdir(os.path.join(out, 'res')):
        res_dirs.append(os.path.join(out, 'res'))

gen = os.path.join(target, 'generated-sources', 'r')
os.makedirs(gen, exist_ok=True)
cmd = ['aapt', 'package', '-f', '-m', '-J', gen, '-M', os.path.join(root, 'src/main/AndroidManifest.xml'),
       '-S', os.path.join(root, 'src/main/res')]
for d in res_dirs:
    cmd += ['-S', d]
assets = os.path.join(root, 'src/main/assets')
if os.path.isdir(assets):
    cmd += ['-A', assets]
extra = sorted(set(packages) | {'com.core', 'com.miterix.ad'})
cmd += ['--auto-add-overlay', '--extra-packages', ':'.join(extra),
        '-I', '/usr/share/android-framework-res/framework-res.apk', '-F', os.path.join(target, 'resources.ap_')]
subprocess.run(cmd, check=True)

config = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, 'test_config.properties'), 'w') as f:
    f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.sollevel.chat\n' % (
        os.path.join(root, 'src/main/AndroidManifest.xml'), os.path.join(target, 'resources.ap_')))

