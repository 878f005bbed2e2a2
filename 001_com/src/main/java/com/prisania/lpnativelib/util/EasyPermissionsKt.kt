package com.prisania.lpnativelib.util
