#!/usr/bin/env python3
"""Writes the layouts of the tree's view-binding and data-binding classes (run once from the project's root;
its output, src/main/res/layout*/ , is kept in the project).

Each layout holds just what its binding class reads: the views it maps (of their class), the ids it looks
up, and for data binding the tags its Impl reads (`layout/<name>_0` on the root, `binding_N` on bound views)
and the includes it expects under their parent. Views sit flat under the root (views taking one child get
one LinearLayout in between); includes sit under the view their Impl names. The views of a RelativeLayout or
ConstraintLayout were placed afterwards, each below the one before it (a toolbar first, loading overlays over
the rest). A layout without the
script's mark (one written by hand for its screen) is left as it is.
"""
import os, re, sys

ROOT = os.getcwd()
SRC = os.path.join(ROOT, 'src/main/java')
PKGS = ['com/galrelor/express', 'com/galrelor/android/pas']
MARK = '<!-- Written by build/gen-binding-layouts.py from the binding classes. -->'
ONE_CHILD = {'android.widget.ScrollView', 'android.widget.HorizontalScrollView',
             'androidx.core.widget.NestedScrollView'}
NOT_PARENT = ('android.widget.ListView', 'android.widget.Spinner', 'android.widget.GridView')

all_java = []
for dp, _, fs in os.walk(SRC):
    for f in fs:
        if f.endswith(('.java', '.kt')):
            all_java.append(os.path.join(dp, f))
used_ids = set()
for p in all_java:
    used_ids.update(re.findall(r'\bR\.id\.(\w+)', open(p, encoding='utf-8').read()))


def strip_comments(s):
    s = re.sub(r'/\*.*?\*/', '', s, flags=re.S)
    return re.sub(r'//[^\n]*', '', s)


def snake(name):
    return re.sub(r'(?<=[a-z0-9])([A-Z])', r'_\1', name).lower()


class JavaFile:
    def __init__(self, path):
        self.path = path
        # android.R.id.X is kept apart from the app's ids as R.id.android__X (written @android:id/X)
        self.text = strip_comments(open(path, encoding='utf-8').read()).replace('android.R.id.', 'R.id.android__')
        self.pkg = re.search(r'^package ([\w.]+);', self.text, re.M).group(1)
        self.imports = {i.split('.')[-1]: i for i in re.findall(r'^import ([\w.]+);', self.text, re.M)}
        self.name = os.path.basename(path)[:-5]

    def fq(self, t):
        t = t.strip()
        if '.' in t:
            return t
        if t in self.imports:
            return self.imports[t]
        if t == 'View':
            return 'android.view.View'
        return self.pkg + '.' + t


def split_args(s):
    out, depth, cur = [], 0, ''
    for c in s:
        if c in '([{<':
            depth += 1
        elif c in ')]}>':
            depth -= 1
        if c == ',' and depth == 0:
            out.append(cur.strip())
            cur = ''
        else:
            cur += c
    if cur.strip():
        out.append(cur.strip())
    return out


def call_args(text, start):
    """The argument text of the call whose '(' is at or after start."""
    i = text.index('(', start)
    depth = 0
    for j in range(i, len(text)):
        if text[j] == '(':
            depth += 1
        elif text[j] == ')':
            depth -= 1
            if depth == 0:
                return text[i + 1:j]
    raise ValueError('unbalanced')


classes = {}
for pkg in PKGS:
    d = os.path.join(SRC, pkg, 'databinding')
    for f in sorted(os.listdir(d)):
        if f.endswith('.java'):
            jf = JavaFile(os.path.join(d, f))
            classes[jf.pkg + '.' + jf.name] = jf

# binding class -> layout name (from its inflate)
layout_of = {}
for fqn, jf in classes.items():
    m = re.search(r'\bR\.layout\.(\w+)', jf.text)
    if m and not fqn.endswith('Impl'):
        layout_of[fqn] = m.group(1)

# field name -> id name, learnt from the view bindings and the Impls' id lookups
field_id = {}


def id_for(field):
    if field in field_id:
        return field_id[field]
    for cand in (field, snake(field)):
        if cand in used_ids:
            return cand
    return None


class View:
    def __init__(self, cls, vid=None, tag=None, include=None):
        self.cls, self.id, self.tag, self.include = cls, vid, tag, include
        self.children = []
        self.name = None


def parse_viewbinding(jf):
    t = jf.text
    flat = ' '.join(t.split())
    ftypes = dict((n, jf.fq(ty)) for ty, n in re.findall(r'(?:public|private) final ([\w.]+) (\w+);', t))
    root_field = re.search(r'getRoot\(\) \{ return (?:this\.)?(\w+); \}', flat).group(1)
    root_t = ftypes[root_field]
    merge = re.search(r'inflate\(R\.layout\.\w+, parent\);', t) is not None
    ctor = re.search(r'private %s\(' % jf.name, flat)
    params = [p.split()[-1] for p in split_args(call_args(flat, ctor.start()))]
    assign = dict((p, f) for f, p in re.findall(r'this\.(\w+) = (\w+);', flat))
    bm = re.search(r' bind\((?:@[\w.]+ )?(?:android\.view\.)?View (\w+)\)', t)
    rv = bm.group(1)
    body = t[bm.start():]
    cur_id, var_id, var_t, incl, decl = None, {}, {}, {}, {}
    for st in body.split(';'):
        st = re.sub(r' ?\. ?', '.', ' '.join(st.split()))
        m = re.search(r'\bid = (?:[\w.]*\.)?R\.id\.(\w+)$', st)
        if m:
            cur_id = m.group(1)
            continue
        m = re.search(r'^(?:@[\w.]+ )*(?:final )?([\w.]+) (\w+)$', st.split('{')[-1].strip())
        if m and m.group(1) not in ('return', 'throw', 'int'):
            decl[m.group(2)] = jf.fq(m.group(1))
            continue
        m = re.search(r'(?:([\w.]+) )?(\w+) = (?:\([\w.]+\) ?)?(?:[\w.]*ViewBindings\.findChildViewById\(' + rv + r', ?|' + rv + r'\.findViewById\()(?:(?:[\w.]*\.)?R\.id\.(\w+)|id)\)$', st)
        if m:
            var_t[m.group(2)] = jf.fq(m.group(1)) if m.group(1) else decl[m.group(2)]
            var_id[m.group(2)] = m.group(3) or cur_id
            continue
        m = re.search(r'([\w.]+) (\w+) = \(([\w.]+)\) ?' + rv + '$', st)
        if m:
            var_t[m.group(2)] = 'ROOT'
            continue
        m = re.search(r'([\w.]+) (\w+) = ([\w.]+)\.bind\((\w+)\)$', st)
        if m:
            incl[m.group(2)] = (jf.fq(m.group(1)), m.group(4))
    bflat = ' '.join(body.split())
    m = re.search(r'return new %s\(' % jf.name, bflat)
    args = split_args(call_args(bflat, m.start()))
    root = View(root_t)
    root.merge = merge
    views = []
    for p, a in zip(params, args):
        fname = assign.get(p, p)
        if fname == root_field:
            continue
        a = re.sub(r'^\([\w.]+\) ?', '', a)
        if a == rv or var_t.get(a) == 'ROOT':
            root.field = fname
            continue
        if a in incl:
            bt, src = incl[a]
            vid = var_id.get(src)
            if vid:
                field_id.setdefault(fname, vid)
            views.append(View(None, vid, include=layout_of.get(bt) or raise_(jf.name + ': unknown binding ' + bt)))
            continue
        if a not in var_t:
            raise SystemExit('%s: arg %s not looked up' % (jf.name, a))
        field_id.setdefault(fname, var_id[a])
        views.append(View(var_t[a], var_id[a]))
    return root, views


def raise_(msg):
    raise SystemExit(msg)


def parse_impl(jf, base):
    t = jf.text
    flat = ' '.join(t.split())
    m = re.search(r'mapBindings\(bindingComponent, root, (\d+),', flat)
    count = int(m.group(1))
    ids = {int(k): v for v, k in re.findall(r'sViewsWithIds\.put\((?:[\w.]*\.)?R\.id\.(\w+), ?(\d+)\)', flat)}
    includes = {}  # index -> (parent, layout)
    for m in re.finditer(r'setIncludes\((\d+), ?new String ?\[\] ?\{([^}]*)\}, ?new int ?\[\] ?\{([^}]*)\}', flat):
        names = [s.strip().strip('"') for s in m.group(2).split(',') if s.strip()]
        idx = [int(s) for s in m.group(3).split(',') if s.strip()]
        for n, i in zip(names, idx):
            includes[i] = (int(m.group(1)), n)
    types = {}
    for ty, k in re.findall(r'\(([\w.]+)\) ?bindings\[(\d+)\]', flat):
        types[int(k)] = jf.fq(ty)
    # field names of the slots passed to the base constructor
    ctor = re.search(r'\w+\([^()]*Object ?\[\] ?(\w+)\) ?\{', flat)
    sup = call_args(flat, flat.index('super(', ctor.end()))
    args = split_args(sup)[3:]
    bflat = ' '.join(base.text.split())
    bctor = re.search(r'protected %s\(' % base.name, bflat)
    params = [p.split()[-1] for p in split_args(call_args(bflat, bctor.start()))][3:]
    slot_field = {}
    for a, p in zip(args, params):
        m = re.search(r'bindings\[(\d+)\]', a)
        if m:
            slot_field[int(m.group(1))] = p
            # a view-binding layout included by id: bound with XBinding.bind(view)
            mb = re.search(r'([\w.]+Binding)\.bind\(', a)
            if mb:
                types[int(m.group(1))] = ('include', layout_of[jf.fq(mb.group(1))])
    for k, v in ids.items():
        if k in slot_field:
            field_id.setdefault(slot_field[k], v)
    return count, ids, includes, types, slot_field


def is_input(v):
    return v is not None and not v.include and v.cls.endswith('TextInputLayout')


def is_edit(v):
    return v is not None and not v.include and v.cls.endswith('EditText')


def nest_inputs(views):
    """View-binding fields come in name order, so each input layout takes the text field whose id
    shares the longest start with its own (or contains it), the way its getEditText() expects."""
    def words(v):
        return snake(v.id or v.name or '').split('_')
    pairs = []
    for v in views:
        if not is_input(v) or v.children:
            continue
        for e in views:
            if not is_edit(e):
                continue
            a, b = words(v), words(e)
            n = 0
            while n < min(len(a), len(b)) and a[n] == b[n]:
                n += 1
            if n == 0 and '_'.join(a) in '_'.join(b):
                n = 1
            if n:
                pairs.append((-n, views.index(v), views.index(e), v, e))
    taken, filled = set(), set()
    for _, _, _, v, e in sorted(pairs, key=lambda p: p[:3]):
        # best matches first, so a near miss never takes another layout's field
        if id(v) in filled or id(e) in taken:
            continue
        filled.add(id(v))
        taken.add(id(e))
        v.children.append(e)
    return [v for v in views if id(v) not in taken]


def xml_name(cls):
    for p in ('android.widget.', 'android.view.', 'android.webkit.'):
        if cls.startswith(p) and cls.count('.') == 2:
            return cls[len(p):]
    return cls


def render(lay, root, views, merge=False):
    full = lay.startswith(('activity_', 'fragment_'))
    lines = ['<?xml version="1.0" encoding="utf-8"?>', MARK]
    kids = views
    holder = None
    if (merge or root.cls in ONE_CHILD) and len(views) > 1:
        # A merge layout's views go into the custom view that inflates it as one child (CardWithHeader
        # takes its first child for the header and moves the views declared in it into container_layout)
        holder = View('android.widget.LinearLayout')
        holder.children = views
        kids = [holder]
    ns = ' xmlns:android="http://schemas.android.com/apk/res/android"'

    def attrs(v, top):
        a = []
        if v.id and v.id.startswith('android__'):
            a.append('android:id="@android:id/%s"' % v.id[len('android__'):])
        elif v.id:
            a.append('android:id="@+id/%s"' % v.id)
        if v.include:
            a.append('layout="@layout/%s"' % v.include)
        a.append('android:layout_width="match_parent"')
        a.append('android:layout_height="%s"' % ('match_parent' if top and full else 'wrap_content'))
        if v.cls == 'android.widget.LinearLayout' and not v.include:
            a.append('android:orientation="vertical"')
        if v.tag:
            a.append('android:tag="%s"' % v.tag)
        return a

    def emit(v, depth, top=False):
        pad = '    ' * depth
        cls = v.cls
        if top and cls == 'android.view.View' and kids:
            # a root typed View that holds views: the plainest group that takes them
            cls = 'android.widget.FrameLayout'
        tag = 'include' if v.include else xml_name(cls)
        a = attrs(v, top)
        head = pad + '<' + tag + (ns if top else '')
        sub = v.children or (kids if top else [])
        if top and merge:
            head = '<merge' + ns
            a = []
        body = head + ''.join('\n' + pad + '    ' + x for x in a)
        if sub:
            lines.append(body + '>')
            for c in sub:
                emit(c, depth + 1)
            lines.append(pad + '</' + ('merge' if top and merge else tag) + '>')
        else:
            lines.append(body + ' />')

    emit(root, 0, top=True)
    return '\n'.join(lines) + '\n'


def main():
    out = {}
    # view bindings first: they teach field -> id
    vb = [jf for jf in classes.values() if not jf.name.endswith('Impl') and re.search(r'implements ([\w.]+\.)?ViewBinding\b', jf.text)]
    db_bases = [jf for jf in classes.values() if re.search(r'extends ([\w.]+\.)?ViewDataBinding\b', jf.text)
                and 'abstract class' in jf.text]
    parsed_vb = {}
    for jf in vb:
        parsed_vb[jf.name] = (jf,) + parse_viewbinding(jf)
    # Impls: from the mappers' tag cases
    impls = []
    for pkg in PKGS:
        mapper = JavaFile(os.path.join(SRC, pkg, 'DataBinderMapperImpl.java'))
        for tag, impl in re.findall(r'"(layout[\w-]*/\w+_0)"\.equals\(tag\)\) \{\s*return new (\w+)\(', mapper.text):
            impls.append((tag, mapper.pkg + '.databinding.' + impl))
    mapped = set(i for _, i in impls)
    for jf in db_bases:
        impl = jf.pkg + '.' + jf.name + 'Impl'
        if impl not in mapped and impl in classes and jf.pkg + '.' + jf.name in layout_of:
            # an Impl no mapper names: its layout still carries the tags it reads
            impls.append(('layout/%s_0' % layout_of[jf.pkg + '.' + jf.name], impl))
    parsed_impl = []
    for tag, impl in impls:
        if impl not in classes:
            print('missing Impl', impl, file=sys.stderr)
            continue
        jf = classes[impl]
        bname = jf.pkg + '.' + re.search(r'extends (\w+)', jf.text).group(1)
        if bname not in classes:
            print('missing base', bname, file=sys.stderr)
            continue
        base = classes[bname]
        parsed_impl.append((tag, jf, parse_impl(jf, base)))
    for name, (jf, root, views) in sorted(parsed_vb.items()):
        lay = layout_of[jf.pkg + '.' + jf.name]
        if getattr(root, 'field', None):
            root.id = field_id.get(root.field) or id_for(root.field) or snake(root.field)
        out['layout/' + lay] = render(lay, root, nest_inputs(views), merge=root.merge)
    for tag, jf, (count, ids, includes, types, slot_field) in parsed_impl:
        folder, lay = tag[:-2].split('/')
        if 0 not in types:
            raise SystemExit('%s: root type unknown' % jf.name)
        slots = {}
        for k in range(count):
            if k in includes:
                parent, incl = includes[k]
                v = View(None, id_for(slot_field[k]) if k in slot_field else None, include=incl)
                slots[k] = (v, parent)
                continue
            if k not in types:
                raise SystemExit('%s: slot %d has no type' % (jf.name, k))
            if k == 0:
                v = View(types[0], tag=tag)
                if 0 in slot_field:
                    v.id = id_for(slot_field[0])
            elif isinstance(types[k], tuple):
                v = View(None, ids.get(k), include=types[k][1])
            elif k in ids:
                v = View(types[k], ids[k])
            else:
                v = View(types[k], id_for(slot_field[k]) if k in slot_field else None, tag='binding_%d' % k)
            v.name = slot_field.get(k)
            slots[k] = (v, 0)
        root = slots[0][0]
        flat_kids = []
        for k in range(1, count):
            v, parent = slots[k]
            prev = slots.get(k - 1, (None, None))[0]
            if parent == 0 and is_input(prev) and is_edit(v):
                # slots follow the layout's order, so a text field right after an input layout is its
                # child (the layout's getEditText())
                prev.children.append(v)
            elif parent == 0:
                flat_kids.append(v)
            else:
                pv = slots[parent][0]
                if pv.include or pv.cls.startswith(NOT_PARENT) or not pv.tag:
                    raise SystemExit('%s: include parent %d' % (jf.name, parent))
                pv.children.append(v)
        if root.cls in ONE_CHILD and any(k in includes and includes[k][0] == 0 for k in range(count)) \
                and len(flat_kids) > 1:
            raise SystemExit('%s: includes under a one-child root' % jf.name)
        out[folder + '/' + lay] = render(lay, root, nest_inputs(flat_kids))
    res = os.path.join(ROOT, 'src/main/res')
    for key, xml in sorted(out.items()):
        p = os.path.join(res, key + '.xml')
        if os.path.exists(p) and MARK not in open(p, encoding='utf-8').read():
            # written by hand for its screen (it must still hold what the binding reads): kept
            continue
        os.makedirs(os.path.dirname(p), exist_ok=True)
        open(p, 'w').write(xml)
    print(len(out), 'layouts')


if __name__ == '__main__':
    main()
