/*
 * Shared AppCompatActivity base class that adds nothing of its own to the platform behavior.
 */
package org.torrolia.flagship

import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity()
