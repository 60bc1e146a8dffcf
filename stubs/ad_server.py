#!/usr/bin/env python3
"""Stand-in for the ad server, which can't be had here: serves GET /ad and GET /report on localhost.

Usage: python3 stubs/ad_server.py [port]   (port 8080 unless one is given)
"""
import json
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

ADS = {"1": {"id": 101}, "2": {"id": 102}, "3": {"id": 103}}


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def do_GET(self):
        url = urlparse(self.path)
        query = {key: values[0] for key, values in parse_qs(url.query).items()}
        if url.path == "/ad":
            ad = ADS.get(query.get("ad_type"))
            answer = {"code": 200, "data": ad} if ad else {"code": 400, "error": "unknown ad_type"}
        elif url.path == "/report":
            print("report:", query, flush=True)
            answer = {"code": 200}
        else:
            self.send_error(404)
            return
        body = json.dumps(answer).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


ThreadingHTTPServer(("localhost", int(sys.argv[1]) if len(sys.argv) > 1 else 8080), Handler).serve_forever()
