"""Index of the classes annotated @ComponentBinding / @ComponentMapping, for ClaymoreServiceLoader.

The app's build plugin registered these with the loader; here prepare_android.py calls write() in
generate-sources. It scans src/main/java (the classes in the build) and writes one line per class,
"<service> <implementation> <binding|mapping>", to target/classes/META-INF/claymore/components,
bindings first. The loader reads the file when it starts and registers a provider for each line.
"""
import os, re

ANNOTATION = re.compile(
    r"@(?:annotations\.)?Component(Binding|Mapping)\s*\(\s*(?:(?:value|bindTarget)\s*=\s*)?\[?\s*([\w.]+)\s*(?:::class|\.class)")
DECL = re.compile(r"\b(?:class|object|interface)\s+(\w+)")


def _resolve(name, imports, pkg):
    head, _, rest = name.partition(".")
    if head in imports:
        base = imports[head]
    elif "." in name and name[0].islower():
        return name  # already qualified
    else:
        base = (pkg + "." if pkg else "") + head
    return base + ("$" + rest.replace(".", "$") if rest else "")


def write(root, classes_dir):
    found = {"Binding": [], "Mapping": []}
    src = os.path.join(root, "src", "main", "java")
    for dirpath, _, files in sorted(os.walk(src)):
        for f in sorted(files):
            if not f.endswith((".kt", ".java")):
                continue
            text = open(os.path.join(dirpath, f), encoding="utf-8", errors="replace").read()
            if "Component" not in text:
                continue
            pm = re.search(r"^\s*package\s+([\w.]+)", text, re.M)
            pkg = pm.group(1) if pm else ""
            imports = {m.group(2) or m.group(1).rsplit(".", 1)[1]: m.group(1)
                       for m in re.finditer(r"^import\s+([\w.]+)(?:\s+as\s+(\w+))?\s*;?\s*$", text, re.M)}
            for m in ANNOTATION.finditer(text):
                decl = DECL.search(text, m.end())
                if decl:
                    impl = (pkg + "." if pkg else "") + decl.group(1)
                    found[m.group(1)].append((_resolve(m.group(2), imports, pkg), impl))
    out = os.path.join(classes_dir, "META-INF", "claymore")
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, "components"), "w", encoding="utf-8") as fh:
        for kind in ("Binding", "Mapping"):
            for service, impl in found[kind]:
                fh.write("%s %s %s\n" % (service, impl, kind.lower()))
