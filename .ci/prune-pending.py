#!/usr/bin/env python3
"""Finds the first-commit sources that compile: stages every file that is not pending (with
--all: every file), compiles, moves each file that has an error to the pending list, and
repeats until the build is green.

Usage: prune-pending.py [--all] [BUILD_DIR PENDING_FILE]  (default: target pending.txt)"""
import re, subprocess, sys, os

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), ".."))
args = [a for a in sys.argv[1:] if a != "--all"]
build, pending_file = (os.path.abspath(a) for a in args) if args else ("target", "pending.txt")
mvn = ["mvn", "-B", "-o", f"-Dbuild.dir={os.path.abspath(build)}",
       f"-Dpending.file={os.path.abspath(pending_file)}"]
SRC = "src/main/java"
pending = set()
if "--all" not in sys.argv and os.path.exists(pending_file):
    pending = set(open(pending_file).read().split())
error = re.compile(r"\[ERROR\] (?:e: )?(?:file://)?(/\S+?\.(?:java|kt))")
while True:
    everything = sorted(os.path.relpath(os.path.join(r, f), SRC)
                        for r, _, fs in os.walk(SRC) for f in fs if f.endswith((".java", ".kt")))
    with open(pending_file, "w") as f:
        f.writelines(p + "\n" for p in everything if p in pending)
    subprocess.run(mvn + ["-q", "clean"], check=True)
    out = subprocess.run(mvn + ["compile"], capture_output=True, text=True).stdout
    # An error elsewhere (stubs/, R) may be a knock-on of errors in staged files: it stops the
    # run only once no staged file has an error.
    bad = {p.split("/staged-src/", 1)[1] for p in error.findall(out) if "/staged-src/" in p}
    if not bad:
        if "BUILD SUCCESS" not in out:
            sys.exit(out[-20000:])
        break
    print(f"{len(bad)} more pending", flush=True)
    pending |= bad
print(f"{len(everything) - len(pending)} of {len(everything)} files compile")
