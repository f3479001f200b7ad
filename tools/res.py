import glob, os, re, shutil, subprocess, sys, zipfile
T = 'target/'


def fix(d):
    text = {f: open(f, encoding='utf-8').read() for f in glob.glob(d + '/*/*.xml')}
    mac = dict(m for s in text.values() for m in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', s))
    for f, s in text.items():
        s = s.replace('<id name=', '<item type="id" name=').replace('</id>', '</item>')
        s = re.sub(r'\s*<macro .*?</macro>', '', s)
        s = re.sub(r'@macro/([\w.]+)', lambda m: mac[m[1]], s)
        s = s.replace('name="android:lStar"', 'name="android_lStar" format="float"')
        s = re.sub(r'<dimen (name="[^"]+")>([^<]*%)</dimen>', r'<item \1 type="dimen">\2</item>', s)
        s = re.sub(r'<attr [^>]*name="android:[^>]*', lambda m: re.sub(r' format="[^"]*"', '', m[0]), s)
        open(f, 'w', encoding='utf-8').write(s)


res = ['src/main/res']
for f in open(T + 'aars').read().strip().split(os.pathsep):
    d = T + 'aar/' + os.path.basename(f)[:-4]
    if not os.path.isdir(d):
        z = zipfile.ZipFile(f)
        z.extractall(d)
        for j in z.namelist():
            if j.endswith('.jar'):
                zipfile.ZipFile(d + '/' + j).extractall(T + 'classes')
        for r in glob.glob(d + '/res/*-v3?'):
            shutil.rmtree(r)
        fix(d + '/res')
    if glob.glob(d + '/res/*'):
        res.append(d + '/res')
ids = set()
for f in [f for r in res for f in glob.glob(r + '/*/*.xml')]:
    ids |= set(re.findall(r'"@id/(\w+)', open(f, encoding='utf-8').read()))
os.makedirs(T + 'ids/values', exist_ok=True)
os.makedirs(T + 'gen', exist_ok=True)
open(T + 'ids/values/ids.xml', 'w').write('<resources>%s</resources>' % ''.join('<item type="id" name="%s"/>' % i for i in ids))
if subprocess.call(['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', 'src/main/AndroidManifest.xml',
                    '-I', '/usr/share/android-framework-res/framework-res.apk', '-J', T + 'gen', '-F', T + 'app.ap_',
                    '--output-text-symbols', T] + [a for r in res + [T + 'ids'] for a in ('-S', r)]):
    sys.exit(1)
app = {tuple(l.split(' ', 3)[1:3]): l.split(' ', 3)[3] for l in open(T + 'R.txt')}
pk = {}
for f in glob.glob(T + 'aar/*/R.txt'):
    p = re.search(r'package="([^"]+)"', open(os.path.dirname(f) + '/AndroidManifest.xml').read())[1]
    for l in open(f):
        k, t, n, v = l.split(' ', 3)
        pk.setdefault(p, {}).setdefault(t, {})[n] = (k, app.get((t, n), v).strip())
for p, ts in pk.items():
    d = T + 'gen/' + p.replace('.', '/')
    os.makedirs(d, exist_ok=True)
    open(d + '/R.java', 'w').write('package %s;\npublic final class R {\n%s}\n' % (p, ''.join(
        'public static final class %s {\n%s}\n' % (t, ''.join('public static %s %s = %s;\n' % (k, n, v) for n, (k, v) in ns.items()))
        for t, ns in ts.items())))
d = T + 'test-classes/com/android/tools/'
os.makedirs(d, exist_ok=True)
b = os.getcwd() + '/'
open(d + 'test_config.properties', 'w').write('android_merged_manifest=%ssrc/main/AndroidManifest.xml\nandroid_resource_apk=%s%sapp.ap_\n'
                                               'android_custom_package=com.gartazo.android\n' % (b, b, T))
