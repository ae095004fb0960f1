package com.syrerio.pdconsole.hgl;

import java.util.Iterator;

/**
 * Listener for HGL list objects.
 *
 */
public interface HglListListener {
	/**
 	 * Methods called before showing the list but after setting the
 	 * list in the bean.
 	 */
	public void showEntries(Iterator iter, int numentries) throws Exception ;
}
