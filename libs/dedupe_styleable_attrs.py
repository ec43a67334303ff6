"""Drops an <attr> that stands twice inside one <declare-styleable> (aapt v1 rejects it)."""
import pathlib
import re
import sys

for path in pathlib.Path(sys.argv[1]).glob('*/res/values*/*.xml'):
    text = path.read_text(encoding='utf-8')

    def dedupe(match):
        seen = set()
        lines = []
        for line in match.group(0).split('\n'):
            name = re.search(r'<attr[^>]*name="([^"]+)"', line)
            if name and name.group(1) in seen and line.strip().endswith('/>'):
                continue
            if name:
                seen.add(name.group(1))
            lines.append(line)
        return '\n'.join(lines)

    fixed = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, text, flags=re.S)
    if fixed != text:
        path.write_text(fixed, encoding='utf-8')
