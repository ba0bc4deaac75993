package com.renvarel.taghrib;

// The videos module: nothing in the app starts or reads it; the modules only declare a field of
// this type.
public class videos {
}
