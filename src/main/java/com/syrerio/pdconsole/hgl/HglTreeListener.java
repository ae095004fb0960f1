package com.syrerio.pdconsole.hgl;

import java.util.Collection;

/**
 * Callback interface used by the Hgl Treeview
 *
 */
public interface HglTreeListener
{
    /**
     * Callback for the treeview which occurs whenever a branch
     * node is expanded. The implementation of the method should
     * create and return a collection of children for the parent
     * treenode.
     *
     * @param parent The parent TreeNode the children belong to
     * @param tree The Treeview object
     * 
     * @return Collection The children for the parent or null if the parent is not a branch
     */
    public Collection getChildren(HglTreeNode parent, HglTree tree) throws Exception;
}
