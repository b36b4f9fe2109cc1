#!/usr/bin/env python3
"""Resource upkeep for the app's one resource table.

  python3 tools/res.py scaffold   adds each resource that the code names (R.type.name or a raw 0x7f.. number)
                                  and that neither src/main/res nor a library's res holds, in its plainest form;
                                  it never changes a file that exists
  python3 tools/res.py public     writes src/main/res/values/public.xml: every resource that exists keeps the id
                                  the given R files give it (anim parked at 0x04), names pinned earlier keep theirs

Library res is read from target/aar/*/res (run `mvn initialize` first)."""
import glob, os, re, struct, sys, zlib
from xml.sax.saxutils import escape

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
JAVA = os.path.join(ROOT, 'src/main/java')
RES = os.path.join(ROOT, 'src/main/res')
PUBLIC = os.path.join(RES, 'values/public.xml')
TYPES = {0x01: 'anim', 0x02: 'animator', 0x03: 'array', 0x04: 'attr', 0x05: 'bool', 0x06: 'color', 0x07: 'dimen',
         0x08: 'drawable', 0x09: 'id', 0x0a: 'integer', 0x0b: 'layout', 0x0c: 'mipmap', 0x0d: 'string', 0x0e: 'style'}
SLOT = {t: n for n, t in TYPES.items()}
SLOT['anim'] = 0x04  # aapt v1 wants attr first (0x01)
VALUE_TYPES = {'string', 'color', 'dimen', 'id', 'array', 'bool', 'integer', 'style', 'attr'}


def given_ids():
    """(type, name) -> id from the given R files."""
    ids = {}
    files = glob.glob(os.path.join(JAVA, 'com/nortavo/eva/R*.java')) + \
        glob.glob(os.path.join(JAVA, 'mivania/libvideomonitor/R$*.java'))
    for f in files:
        kind = None
        m = re.search(r'R\$(\w+)\.java$', f)
        if m:
            kind = m.group(1)
        for line in open(f, encoding='utf-8'):
            c = re.search(r'static final class (\w+)', line)
            if c:
                kind = c.group(1)
            v = re.search(r'int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)', line)
            if v and kind:
                ids[(kind, v.group(1))] = int(v.group(2), 0)
    return ids


def sources():
    for d in (JAVA, os.path.join(ROOT, 'stubs')):
        for dp, _, fs in os.walk(d):
            for f in fs:
                if f.endswith('.java') and not re.match(r'R(\$\w+)?\.java$', f):
                    yield os.path.join(dp, f)


def defined(res_dirs):
    """(type, name) pairs defined in the given res folders."""
    out = set()
    for rd in res_dirs:
        for path in glob.glob(os.path.join(rd, '*/*')):
            folder = os.path.basename(os.path.dirname(path)).split('-')[0]
            name = os.path.basename(path).split('.')[0]
            if folder == 'values':
                if path.endswith('public.xml'):
                    continue
                text = open(path, encoding='utf-8', errors='replace').read()
                for tag, n in re.findall(r'<(\w+(?:-\w+)?)\s[^>]*?name="([^"]+)"', text):
                    if tag in ('item',):
                        t = re.search(r'<item\s[^>]*?type="(\w+)"[^>]*?name="%s"|<item\s[^>]*?name="%s"[^>]*?type="(\w+)"'
                                      % (re.escape(n), re.escape(n)), text)
                        if t:
                            out.add((t.group(1) or t.group(2), n))
                        continue
                    tag = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': 'styleable'}.get(tag, tag)
                    out.add((tag, n.replace('.', '_')))
            elif folder in TYPES.values() or folder in ('xml', 'raw', 'menu', 'font', 'interpolator'):
                out.add((folder, name))
            for n in re.findall(r'@\+id/(\w+)', open(path, encoding='utf-8', errors='replace').read()) \
                    if path.endswith('.xml') else []:
                out.add(('id', n))
    return out


def snake(s):
    return re.sub(r'(?<=[a-z0-9])([A-Z])', r'_\1', s).lower()


def name_for_number(n, t, path, line):
    """A name after the use of a raw id that no given R file names."""
    cls = os.path.basename(path)[:-5]
    if t == 'layout':
        for suffix, prefix in (('Activity', 'activity_'), ('Fragment', 'fragment_'), ('Dialog', 'dialog_'),
                               ('Adapter', 'item_'), ('Holder', 'item_'), ('View', 'view_')):
            if cls.endswith(suffix) and len(cls) > len(suffix):
                return prefix + snake(cls[:-len(suffix)])
        return 'layout_' + snake(cls)
    if t == 'id':
        m = re.search(r'(\w+)\s*=\s*(?:\([\w.<>]+\)\s*)?[\w.()]*findViewById\(\s*%d' % n, line)
        if m:
            return snake(m.group(1).replace('this.', '')).lstrip('m_') or 'view_%x' % n
    return '%s_%x' % (t, n)


def scan(given):
    """What the code names: set of (type, name), and raw numbers -> (type, name) (names pinned earlier stay)."""
    by_id = {v: k for k, v in given.items()}
    by_id.update({v: k for k, v in read_public().items()})
    taken = set(given) | set(by_id.values())
    named, numbers = set(), {}
    for path in sources():
        lines = open(path, encoding='utf-8', errors='replace').read().split('\n')
        for line in lines:
            for t, n in re.findall(r'\bR\.(\w+)\.(\w+)', line):
                named.add((t, n))
            for raw in re.findall(r'(?<![\w.])(0x7f[0-9a-fA-F]{6}|21[23]\d{7})(?![\w.])', line):
                n = int(raw, 0)
                if n >> 24 != 0x7f or (n >> 16) & 0xff not in TYPES:
                    continue
                if n in by_id:
                    numbers[n] = by_id[n]
                elif n not in numbers:
                    t = TYPES[(n >> 16) & 0xff]
                    name = base = name_for_number(n, t, path, line)
                    i = 2
                    while (t, name) in taken:
                        name, i = '%s_%d' % (base, i), i + 1
                    taken.add((t, name))
                    numbers[n] = (t, name)
    return named, numbers


def words(name):
    w = re.sub(r'[_\W]+', ' ', snake(name)).strip()
    return (w[:1].upper() + w[1:]) if w else name


def color_for(name):
    h = zlib.crc32(name.encode())
    if re.search(r'white|bg|background', name, re.I):
        return '#FFF5F5F5'
    if re.search(r'black|text|font', name, re.I):
        return '#FF333333'
    if re.search(r'red|alarm|warn|error', name, re.I):
        return '#FFE53935'
    if re.search(r'green|normal|online', name, re.I):
        return '#FF43A047'
    if re.search(r'blue|main|theme|primary', name, re.I):
        return '#FF1E88E5'
    if re.search(r'gr[ae]y|line|divider|offline', name, re.I):
        return '#FF9E9E9E'
    return '#FF%02X%02X%02X' % (40 + (h & 0x7f), 40 + ((h >> 8) & 0x7f), 40 + ((h >> 16) & 0x7f))


def png(path, rgb):
    """A small solid image: the plain placeholder for art that is missing."""
    w = h = 24
    raw = b''.join(b'\x00' + bytes(rgb) * w for _ in range(h))
    chunk = lambda t, d: struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    data = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0)) + \
        chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b'')
    open(path, 'wb').write(data)


def add_values(fname, entries):
    path = os.path.join(RES, 'values', fname)
    old = open(path, encoding='utf-8').read() if os.path.exists(path) else '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n</resources>\n'
    i = old.rindex('</resources>')
    open(path, 'w', encoding='utf-8').write(old[:i] + ''.join(entries) + old[i:])


def scaffold():
    given = given_ids()
    named, numbers = scan(given)
    libs = defined(glob.glob(os.path.join(ROOT, 'target/aar/*/res')))
    have = defined([RES]) | libs
    pinned = read_public()
    want = set(named) | set(numbers.values())
    new_pins = {(t, n): num for num, (t, n) in numbers.items() if (t, n) not in given}
    value_ids = {('id', a or b) for p in glob.glob(os.path.join(RES, 'values*/*.xml')) for a, b in re.findall(
        r'<item\s+type="id"\s+name="(\w+)"|<item\s+name="(\w+)"\s+type="id"', open(p).read())}
    values = {}
    for t, n in sorted(want):  # a pinned id must stand in values: aapt reads public.xml before the layouts
        if t == 'styleable' or (t, n) in have and (t != 'id' or (t, n) in value_ids):
            continue
        if t == 'string':
            e = '    <string name="%s">%s</string>\n' % (n, escape(words(n)).replace("'", "\\'").replace('"', '\\"'))
        elif t == 'color':
            e = '    <color name="%s">%s</color>\n' % (n, color_for(n))
        elif t == 'dimen':
            d = re.findall(r'\d+', n)
            e = '    <dimen name="%s">%sdp</dimen>\n' % (n, d[-1] if d else '12')
        elif t == 'id':
            e = '    <item type="id" name="%s"/>\n' % n
        elif t == 'array':
            e = '    <string-array name="%s">\n%s    </string-array>\n' % (
                n, ''.join('        <item>%s %d</item>\n' % (words(n), i + 1) for i in range(3)))
        elif t == 'bool':
            e = '    <bool name="%s">false</bool>\n' % n
        elif t == 'integer':
            e = '    <integer name="%s">0</integer>\n' % n
        elif t == 'style':
            e = '    <style name="%s"/>\n' % n
        elif t == 'attr':
            e = '    <attr name="%s" format="reference"/>\n' % n
        elif t in ('drawable', 'mipmap'):
            os.makedirs(os.path.join(RES, t), exist_ok=True)
            c = color_for(n)
            png(os.path.join(RES, t, n + '.png'), (int(c[3:5], 16), int(c[5:7], 16), int(c[7:9], 16)))
            continue
        elif t in ('anim', 'animator'):
            os.makedirs(os.path.join(RES, t), exist_ok=True)
            tag = 'alpha android:fromAlpha="1.0" android:toAlpha="1.0"' if t == 'anim' else 'objectAnimator android:propertyName="alpha" android:valueFrom="1" android:valueTo="1"'
            open(os.path.join(RES, t, n + '.xml'), 'w').write(
                '<?xml version="1.0" encoding="utf-8"?>\n<%s xmlns:android="http://schemas.android.com/apk/res/android" android:duration="300"/>\n' % tag)
            continue
        elif t == 'layout':
            os.makedirs(os.path.join(RES, 'layout'), exist_ok=True)
            open(os.path.join(RES, 'layout', n + '.xml'), 'w').write(
                '<?xml version="1.0" encoding="utf-8"?>\n<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android"\n'
                '    android:layout_width="match_parent" android:layout_height="match_parent" android:orientation="vertical"/>\n')
            continue
        else:
            print('scaffold: no plain form for %s/%s' % (t, n), file=sys.stderr)
            continue
        values.setdefault({'string': 'strings.xml', 'color': 'colors.xml', 'dimen': 'dimens.xml', 'id': 'ids.xml',
                           'array': 'arrays.xml', 'style': 'styles.xml', 'attr': 'attrs.xml'}.get(t, 'values.xml'), []).append(e)
    for f, es in values.items():
        add_values(f, es)
    write_public({**pinned, **new_pins})


def read_public():
    if not os.path.exists(PUBLIC):
        return {}
    return {(t, n): int(i, 16) for t, n, i in
            re.findall(r'<public type="(\w+)" name="(\w+)" id="(0x[0-9a-fA-F]+)"', open(PUBLIC).read())}


def write_public(extra=None):
    given = given_ids()
    pins = dict(read_public())
    pins.update(extra or {})
    for (t, n), i in given.items():
        pins.setdefault((t, n), i)
    have = defined([RES]) | defined(glob.glob(os.path.join(ROOT, 'target/aar/*/res')))
    out = {}
    for (t, n), i in pins.items():
        if (t, n) not in have:
            continue
        if t == 'anim' and (i >> 16) & 0xff != SLOT['anim']:
            i = (i & 0xff00ffff) | (SLOT['anim'] << 16)
        out[(t, n)] = i
    for t, slot in SLOT.items():  # one pin a type keeps each type number where the given R files have it
        if t != 'attr' and not any(k[0] == t for k in out):
            mine = sorted(n for tt, n in defined([RES]) if tt == t)
            if mine:
                out[(t, mine[0])] = 0x7f000000 | slot << 16
    lines = ['<?xml version="1.0" encoding="utf-8"?>\n',
             '<!-- Written by tools/res.py public: ids of the given R files, and numbers the code uses. -->\n',
             '<resources>\n']
    seen = set()
    for (t, n), i in sorted(out.items(), key=lambda kv: kv[1]):
        if i in seen:
            continue
        seen.add(i)
        lines.append('    <public type="%s" name="%s" id="0x%08x"/>\n' % (t, n, i))
    lines.append('</resources>\n')
    os.makedirs(os.path.dirname(PUBLIC), exist_ok=True)
    open(PUBLIC, 'w').write(''.join(lines))


if __name__ == '__main__':
    {'scaffold': scaffold, 'public': write_public}[sys.argv[1] if len(sys.argv) > 1 else 'public']()
