#!/usr/bin/env python3
"""Stand-in for the operator's catalogue server, which can't be had here.

Serves generate_json_file.txt over HTTP on this machine: the app's bundled catalogue
(src/main/assets/json_array.txt) with the next version number and the internet packages' title
marked as updated in both languages, so that an update shows in the app.
Usage: python3 stubs/catalogue_server.py [port]   (default 8080, the app's default setting)
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

BUNDLED = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "src", "main", "assets", "json_array.txt")
MARKS = {"uz": " (yangilandi)", "ru": " (обновлено)"}


def catalogue():
    with open(BUNDLED, encoding="utf-8") as f:
        data = json.load(f)
    data["version"] += 1
    for language, mark in MARKS.items():
        data[language]["internet_packages"]["title"] += mark
    return json.dumps(data, ensure_ascii=False).encode("utf-8")


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        if self.path.split("?")[0] != "/generate_json_file.txt":
            self.send_error(404)
            return
        body = catalogue()
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    print(f"catalogue stand-in on http://localhost:{port}/generate_json_file.txt", flush=True)
    ThreadingHTTPServer(("localhost", port), Handler).serve_forever()
