/*
 * Background thread that puts the given object under a list key, serializes that map, encodes the
 * text with a fixed key and writes the result to a cache file.
 */
package com.mob.a;

import com.mob.b;
import com.mob.tools.c.s;

import java.io.File;
import java.util.HashMap;

final class g extends Thread {

	final Object a;

	g(Object list) {
		this.a = list;
	}

	@Override
	public void run() {
		try {
			HashMap<String, Object> head = new HashMap<String, Object>();
			head.put("list", a);

			String cacheFilePath = new File(s.d(b.a()),
					".mcli").getPath();
			String md = new com.mob.tools.c.m().a(head);
			String encodes = com.mob.tools.c.g.a("CACHE_KEY_16CHAR", md);
			s.a(cacheFilePath, encodes);
		} catch (Throwable t) {
			com.mob.tools.g.a().d(t);
		}
	}

}
