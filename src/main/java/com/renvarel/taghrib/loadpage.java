package com.renvarel.taghrib;

// The loadpage module: nothing in the app starts or reads it; the modules only declare a field of
// this type.
public class loadpage {
}
