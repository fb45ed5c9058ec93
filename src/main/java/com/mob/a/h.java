/*
 * Background thread that handles text from f.N() only when it is non-empty, then clears f.c on
 * every path.
 */
package com.mob.a;

import android.text.TextUtils;

final class h extends Thread {

	@Override
	public void run() {
		String head = f.N();
		if (!TextUtils.isEmpty(head)) {
			f.b(head);
			if (f.a == null || f.a.isEmpty()) {
				f.O();
			} else {
				m.d(new com.mob.tools.c.m().a(f.a));
			}
		}

		f.c = false;
	}

}
